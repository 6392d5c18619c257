/*
 * A FrameLayout that sets its own elevation so the system draws a shadow under its content.
 */
package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that lifts its content with a shadow.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp turned into pixels with the screen density; for example, at density 3 this is 12
        // px.
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
