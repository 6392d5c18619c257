/*
 * A LinearLayout that clips the canvas to a rounded rectangle before its own onDraw runs. The
 * rounded rectangle covers the current clip bounds and uses the same corner radius of 50 on both
 * axes.
 */
package mobile.banking.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClippedCardLayout extends LinearLayout {

    Context context;

    public ClippedCardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public ClippedCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ClippedCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ClippedCardLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // The rectangle is the canvas's current clip bounds, not necessarily the view's full size.
        RectF rect = new RectF(canvas.getClipBounds());
        float radius = 50;
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is applied before super.onDraw, so whatever LinearLayout draws in onDraw is
        // confined to the rounded shape. A new Path and RectF are built on every draw.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
