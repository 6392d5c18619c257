/*
 * Checks three small screens under Robolectric: the summary screen, the permission round trip that
 * screens start through startPermissionActivity, and saving a bitmap to the gallery. Each test
 * builds its activities from intents with the extras those screens read, acts on their views, and
 * checks the outcome through Robolectric shadows. The permission tests run in a fixed order: the
 * caller starts PermissionActivity, the test builds that activity from the recorded intent,
 * answers it, and then passes the result back to the caller by hand. The gallery test points
 * MediaStore's authority at a provider of its own before the save screen is built.
 */
package mobile.banking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

import mob.banking.android.R;

@RunWith(RobolectricTestRunner.class)
public class UtilityScreensTest {

    @Test
    public void summaryShowsItsTextAndClosesOnTheCloseIcon() {
        // The text reaches the screen only through the "summary" extra.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SummaryActivity.class);
        intent.putExtra("summary", "Fee: 5000");
        SummaryActivity activity = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();

        assertEquals("Fee: 5000", ((TextView) activity.findViewById(R.id.summaryTextView)).getText().toString());
        activity.findViewById(R.id.image_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A screen asks through startPermissionActivity; the granted runnable runs once PermissionActivity
     * answers RESULT_OK, the denied one when the user refuses.
     */
    @Test
    public void permissionRequestRunsTheCallerActionByTheAnswer() {
        SummaryActivity caller = Robolectric.buildActivity(SummaryActivity.class,
                new Intent().putExtra("summary", "")).setup().get();
        // Slot 0 is set by the granted runnable and slot 1 by the denied one, so one array shows
        // which of the two ran.
        boolean[] ran = new boolean[2];
        caller.startPermissionActivity(1302, () -> ran[0] = true, () -> ran[1] = true);

        ShadowActivity shadowCaller = shadowOf(caller);
        // The permission code given to startPermissionActivity travels to PermissionActivity as
        // the "permission_key" extra.
        Intent request = shadowCaller.getNextStartedActivityForResult().intent;
        assertEquals(1302, request.getIntExtra("permission_key", 0));

        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, request).setup();
        PermissionActivity permissionActivity = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(permissionActivity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // A denied answer makes PermissionActivity report RESULT_CANCELED.
        permissionActivity.onRequestPermissionsResult(1302, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(permissionActivity).getResultCode());
        // Robolectric does not pass the result from one activity to the other, so the test hands
        // RESULT_CANCELED to the caller itself, which should run only the denied runnable.
        shadowCaller.receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(ran[1] && !ran[0]);

        caller.startPermissionActivity(1302, () -> ran[0] = true, null);
        // Once CAMERA is granted, PermissionActivity answers RESULT_OK and finishes right away, so
        // no request is answered by hand this time.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
        assertTrue(granted.isFinishing());
        // The result goes against the intent of the second start, so it reaches the runnables
        // registered by the second call, and the granted one sets slot 0.
        shadowCaller.receiveResult(shadowCaller.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(ran[0]);
    }

    /** SMS asks two permissions at once: with one of them refused, the answer is a refusal. */
    @Test
    public void smsPermissionWithOneOfTwoRefusedIsDenied() {
        SummaryActivity caller = Robolectric.buildActivity(SummaryActivity.class,
                new Intent().putExtra("summary", "")).setup().get();
        // No runnables are passed because this test only checks the result code.
        caller.startPermissionActivity(1303, null, null);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(permissionActivity).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        // With one of the two permissions denied, the overall answer is RESULT_CANCELED.
        permissionActivity.onRequestPermissionsResult(1303, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(permissionActivity).getResultCode());
    }

    /** Robolectric's own media provider takes no "image/*" type, which the device's does: a plain gallery stands in. */
    @Test
    public void saveImagePutsTheBitmapInTheGalleryAndCloses() {
        // insert answers with the given URI plus "1", and openFile opens a file in the cache
        // directory, so the screen gets a writable stream for the image.
        ContentProvider gallery = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "gallery"),
                        ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
            }
        };
        // Attaching info with MediaStore's authority and registering the provider sends the
        // content resolver's MediaStore calls to this provider.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        gallery.attachInfo(ApplicationProvider.getApplicationContext(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        Robolectric.buildActivity(SummaryActivity.class, new Intent().putExtra("summary", "")).setup();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The image is a 4×4 bitmap compressed to PNG, and it reaches the screen as bytes in the
        // "bitMap" extra.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SaveImageActivity.class)
                .putExtra("fileName", "receipt.png").putExtra("bitMap", png.toByteArray());
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();

        // The first insert the shadow resolver recorded should carry the "fileName" extra as the
        // image's display name.
        assertEquals("receipt.png", shadowOf(activity.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(activity.getString(R.string.saveInGalleryDone), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
