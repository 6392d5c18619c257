/*
 * Draws a FrameLayout and its children with rounded corners. Each draw renders the normal content
 * into a new offscreen ARGB bitmap, draws a cached alpha mask over it with a CLEAR paint, and then
 * copies the result to the real canvas. The mask holds alpha only outside a rounded rectangle, at
 * the four corners, and is rebuilt only when the canvas size changes. The corner radius is fixed
 * at 20dp and turned into pixels once, at construction.
 */
package mobile.banking.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ClippedCardLayout3 extends FrameLayout {

    private static final float CORNER_RADIUS = 20.0f;
    private float cornerRadius;
    private Paint paint;
    private Paint maskPaint;
    private Bitmap maskBitmap;

    public ClippedCardLayout3(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ClippedCardLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ClippedCardLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Converts 20dp to pixels with the display density; at density 2.0 this gives 40px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The CLEAR mode applies where this paint draws the mask onto the offscreen bitmap.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ViewGroups skip drawing themselves by default, and this call clears that flag.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // A canvas with zero width or height makes createBitmap throw here.
        Bitmap output = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas outputCanvas = new Canvas(output);

        // Content goes into the offscreen bitmap first, so the mask is applied before anything
        // reaches the screen.
        super.draw(outputCanvas);

        // The mask is built at the size of the canvas and reused until that size changes.
        if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth() || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
        }

        outputCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.drawBitmap(output, 0, 0, paint);
    }

    private Bitmap createMask(int width, int height) {
        // ALPHA_8 stores only alpha, so the white fill below just sets full opacity.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(mask);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);

        // Draw the outer rectangle
        maskCanvas.drawRect(0, 0, width, height, maskPaint);

        // Clear the rounded inner area so only the corners remain in the mask
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The rounded rectangle spans the whole bitmap, so only the corner areas outside its arcs
        // keep their alpha.
        RectF innerRect = new RectF(0, 0, width, height);
        maskCanvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, maskPaint);

        return mask;
    }
}
