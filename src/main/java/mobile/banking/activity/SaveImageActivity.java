/*
 * Saves an image to the device gallery from PNG bytes and a file name passed as intent extras,
 * then closes without showing a layout. On Android Q and later the bitmap is written straight into
 * MediaStore, using the IS_PENDING flag while the bytes are written. On older versions the save is
 * run as a permission callback through the last GeneralActivity. If the permission is refused, the
 * activity simply finishes. Errors are logged and the activity finishes in every path, so it never
 * stays open.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.OutputStream;

import mob.banking.android.R;

import mobile.banking.application.MobileApplication;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;

public class SaveImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A missing "bitMap" extra gives null, and the .length below then throws; the outer
            // catch logs this and finishes.
            String fileName = getIntent().getStringExtra("fileName");
            byte[] outputStream = getIntent().getByteArrayExtra("bitMap");
            // decodeByteArray returns null for bytes it cannot decode. The later compress or
            // insert then fails and is logged.
            Bitmap bitmap = BitmapFactory.decodeByteArray(outputStream, 0, outputStream.length);
            // From Q on, the MediaStore write needs no storage permission; older versions go
            // through the permission request below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                saveImageInQ(bitmap, fileName);
                // The toast is shown on lastActivity because this activity finishes right after.
                ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG, MobileApplication.getContext().getString(R.string.saveInGalleryDone));
                finish();

            } else {

                // Kept for the denial callback, which finishes this activity without saving.
                Activity activity = SaveImageActivity.this;
                ((GeneralActivity) GeneralActivity.lastActivity).startPermissionActivity(1307,
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The gallery title is the file name with ".png" removed, for
                                    // example "receipt.png" becomes "receipt". The description is
                                    // a fixed string.
                                    MediaStore.Images.Media.insertImage(SaveImageActivity.this.getContentResolver(), bitmap,
                                            fileName.replace(".png", ""), "تراکنش");
                                    ToastUtil.showToast(GeneralActivity.lastActivity, Toast.LENGTH_LONG, MobileApplication.getContext().getString(R.string.saveInGalleryDone));
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName() + " :onCreate :run", e.getClass().getName() + ": " + e.getMessage());
                                } finally {
                                    // Runs in finally so the activity closes whether the insert
                                    // succeeds or throws.
                                    finish();
                                }
                            }
                        },
                        () -> activity.finish());
            }


        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onCreate1", e.getClass().getName() + ": " + e.getMessage());
            finish();
        }

    }

    private void saveImageInQ(Bitmap bitmap, String fileName) throws FileNotFoundException {

        Uri imageUri;
        OutputStream fos;

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes are fully
        // written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = getContentResolver();
        // If insert returns null, openOutputStream fails and the exception goes back to onCreate's
        // catch.
        imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        fos = getContentResolver().openOutputStream(imageUri);
        try {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } finally {
            try {
                // A failure to close is only logged; an exception from compress still propagates
                // once the stream is closed.
                fos.close();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :saveImageInQ", e.getClass().getName() + ": " + e.getMessage());
            }
        }
        // The values are cleared so that the update changes only IS_PENDING. Setting it to 0
        // publishes the finished image.
        values.clear();
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        getContentResolver().update(imageUri, values, null, null);

    }

}
