package mobile.banking.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import mobile.banking.activity.GeneralActivity;

/**
 * Pictures of screens.
 */
public class BitmapUtil {

    /**
     * Draws the view into a PNG file (fileName, or a new name when null) under the app's share
     * folder and offers it to other apps; returns the file (a file that can't be written throws
     * UncheckedIOException).
     */
    public static File takeScreenshot(View view, String fileName) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        Context context = view.getContext();
        File folder = new File(context.getCacheDir(), "share");
        folder.mkdirs();
        File file = new File(folder, fileName != null ? fileName : "Share" + UUID.randomUUID() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }

        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Activity activity = context instanceof Activity ? (Activity) context : GeneralActivity.lastActivity;
        activity.startActivity(Intent.createChooser(share, null));
        return file;
    }
    /**
     * The picture as PNG in Base64 (no line breaks); null for no picture.
     */
    public static String convertBitmapToBase64String(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /**
     * The text as a picture (right-to-left text shaped as a TextView shapes it), for the views of
     * the home screen widget, which take no font of the app's own.
     */
    public static Bitmap buildPersianString(Context context, String text, mobile.banking.model.WidgetFontModel font) {
        android.text.TextPaint paint = new android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, font.getSize(),
                context.getResources().getDisplayMetrics()));
        String value = text == null ? "" : text;
        int width = Math.max((int) Math.ceil(paint.measureText(value)), 1);
        android.graphics.Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(metrics.bottom - metrics.top, 1), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(value, 0, -metrics.top, paint);
        return bitmap;
    }

    /**
     * Like takeScreenshot, for a view inside a scroll view: the whole view is laid out at its full
     * height first, also the part scrolled away.
     */
    public static File shareScreenshotInsideScrollView(View view, String fileName, Context context) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        File file = takeScreenshot(view, fileName);
        view.requestLayout();
        return file;
    }

    public static File takeScreenshotFromInsideScrollView(View view, String fileName, Context context) throws Exception {
        return shareScreenshotInsideScrollView(view, fileName, context);
    }
}
