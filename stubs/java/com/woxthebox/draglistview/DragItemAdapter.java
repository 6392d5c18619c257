package com.woxthebox.draglistview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the drag-and-drop list library's DragItemAdapter (outside code that no registry
 * serves): a RecyclerView adapter over a list that it keeps, the caller's own list object, so a
 * drop reorders that list in place. Each row's ViewHolder names a handle view: holding it long
 * (or touching it, when the row is not dragged on long press) starts a drag, while the
 * DragListView allows dragging.
 */
public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mItemList;
    private DragListView mDragListView;

    public void setItemList(List<T> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return mItemList;
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    /** Moves the item at fromPosition to toPosition, in the list and on screen. */
    public void changeItemPosition(int fromPosition, int toPosition) {
        if (mItemList == null || fromPosition == toPosition) {
            return;
        }
        if (fromPosition < toPosition) {
            Collections.rotate(mItemList.subList(fromPosition, toPosition + 1), -1);
        } else {
            Collections.rotate(mItemList.subList(toPosition, fromPosition + 1), 1);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    void setDragListView(DragListView dragListView) {
        mDragListView = dragListView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewAttachedToWindow(@NonNull final VH holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.mGrabView == null) {
            return;
        }
        if (holder.mDragOnLongPress) {
            holder.mGrabView.setOnLongClickListener(v -> mDragListView != null && mDragListView.startDrag(holder));
        } else {
            holder.mGrabView.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_DOWN
                    && mDragListView != null && mDragListView.startDrag(holder));
        }
    }

    /**
     * A row of the list. handleResId names the view that starts a drag; when no such view is in
     * the row, the whole row does.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final View mGrabView;
        final boolean mDragOnLongPress;

        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            View handle = itemView.findViewById(handleResId);
            mGrabView = handle != null ? handle : itemView;
            mDragOnLongPress = dragOnLongPress;
        }
    }
}
