/*
 * Every constructor enables a custom child drawing order, which makes the framework ask
 * getChildDrawingOrder for the order on each draw pass.
 */
package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * {@link FrameLayout} that draws its centre child last, on top of the others,
 * and draws the children after it in reverse order.
 */
public class ReversedFrameLayout extends FrameLayout {

    public ReversedFrameLayout(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public ReversedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public ReversedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // adjust is the index of the child drawn last, and the children after it are drawn in
        // reverse. With 5 children, adjust is 2 and drawing positions 0 to 4 map to children
        // 0,1,4,3,2. With an even count, adjust starts at count/2-1 and goes up by one when child
        // count/2 spans this layout's vertical midpoint. So 4 children give 0,3,2,1, or 0,1,3,2
        // after the increase.
        int adjust = 0;
        if (childCount % 2 == 0) {
            if (childCount == 2)
                adjust = 0;
            else
                adjust = childCount / 2 - 1;
            View viewInTheCenter = getChildAt(childCount / 2);
            int top = viewInTheCenter.getTop();
            int bottom = viewInTheCenter.getBottom();
            int hh = getHeight() / 2;
            if (top < hh && bottom > hh)
                adjust++;
        } else {
            adjust = childCount / 2;
        }
        int newIndex = index;
        if (index > adjust)
            newIndex = childCount - 1 - index + adjust;
        else if (index == adjust)
            newIndex = childCount - 1;
        return newIndex;
    }
}
