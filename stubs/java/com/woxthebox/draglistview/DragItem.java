package com.woxthebox.draglistview;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the drag-and-drop list library's DragItem (outside code that no registry serves):
 * the view shown in place of a row while it is dragged. It is inflated from the layout given;
 * onBindDragView fills it from the pressed row when a drag starts.
 */
public class DragItem {

    private final View mDragView;

    public DragItem(Context context, int layoutId) {
        mDragView = View.inflate(context, layoutId, null);
    }

    public View getDragItemView() {
        return mDragView;
    }

    /** Fills the drag view from the row that is dragged; by default it is left as inflated. */
    public void onBindDragView(View clickedView, View dragView) {
    }
}
