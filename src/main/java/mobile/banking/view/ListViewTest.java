package mobile.banking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ListViewTest extends ListView {

    public ListViewTest(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public ListViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int position;
        // With an even count, the child at count/2 counts as the centre only if it spans the
        // list's vertical middle; otherwise the one above it is used.
        if (childCount % 2 == 0) { // child even
            position = childCount / 2;
            int middleList = position - 1;
            View viewInPosition = getChildAt(position);
            int top = viewInPosition.getTop(); // top view in position
            int bottom = viewInPosition.getBottom(); // Bottom view in position
            int middle = getTop() + (getHeight() / 2); // middle center list on screen

            // fall back to the upper middle child unless this one spans the center
            if (!((top < middle) && (bottom > middle))) {
                position = middleList;
            }
        } else { // child odd
            position = childCount / 2;
        }

        if (i > position) {
            i = childCount - 1 - i + position;

        } else if (i == position) {
            i = childCount - 1; // last item
        }

        return i;
    }
}
