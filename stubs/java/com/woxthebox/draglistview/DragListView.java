package com.woxthebox.draglistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the drag-and-drop list library's DragListView (outside code that no registry
 * serves): a RecyclerView whose rows can be dragged to another place. Dragging a row over others
 * moves it in the adapter's list as it goes; the listener hears where a drag started, where the
 * row is while dragged, and from which position to which it was dropped. With a custom drag item,
 * that view is drawn in place of the dragged row.
 */
public class DragListView extends FrameLayout {

    public interface DragListListener {

        void onItemDragStarted(int position);

        void onItemDragging(int itemPosition, float x, float y);

        void onItemDragEnded(int fromPosition, int toPosition);
    }

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mTouchHelper;
    private DragItemAdapter<?, ?> mAdapter;
    private DragListListener mListener;
    private DragItem mDragItem;
    private boolean mDragEnabled = true;
    private boolean mCanDragHorizontally = true;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setMotionEventSplittingEnabled(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTouchHelper = new ItemTouchHelper(new DragCallback());
        mTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(DragItemAdapter<?, ?> adapter, boolean hasFixedItemSize) {
        mAdapter = adapter;
        adapter.setDragListView(this);
        mRecyclerView.setHasFixedSize(hasFixedItemSize);
        mRecyclerView.setAdapter(adapter);
    }

    public DragItemAdapter<?, ?> getAdapter() {
        return mAdapter;
    }

    public void setDragListListener(DragListListener listener) {
        mListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setCanDragHorizontally(boolean canDragHorizontally) {
        mCanDragHorizontally = canDragHorizontally;
    }

    public void setCustomDragItem(DragItem dragItem) {
        mDragItem = dragItem;
    }

    boolean startDrag(RecyclerView.ViewHolder holder) {
        if (!mDragEnabled) {
            return false;
        }
        mTouchHelper.startDrag(holder);
        return true;
    }

    private class DragCallback extends ItemTouchHelper.Callback {

        private int mFrom = -1;
        private int mTo;

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
            int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            if (mCanDragHorizontally) {
                flags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(mDragEnabled ? flags : 0, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                              @NonNull RecyclerView.ViewHolder target) {
            int from = holder.getBindingAdapterPosition();
            int to = target.getBindingAdapterPosition();
            if (from < 0 || to < 0) {
                return false;
            }
            mAdapter.changeItemPosition(from, to);
            mTo = to;
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || holder == null) {
                return;
            }
            mFrom = mTo = holder.getBindingAdapterPosition();
            if (mDragItem != null) {
                View dragView = mDragItem.getDragItemView();
                mDragItem.onBindDragView(holder.itemView, dragView);
                mRecyclerView.getOverlay().add(dragView);
                holder.itemView.setAlpha(0f);
            }
            if (mListener != null) {
                mListener.onItemDragStarted(mFrom);
            }
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
            if (!isCurrentlyActive) {
                return;
            }
            View item = holder.itemView;
            float x = item.getLeft() + dX;
            float y = item.getTop() + dY;
            if (mDragItem != null) {
                View dragView = mDragItem.getDragItemView();
                dragView.measure(MeasureSpec.makeMeasureSpec(item.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(item.getHeight(), MeasureSpec.EXACTLY));
                dragView.layout((int) x, (int) y, (int) x + item.getWidth(), (int) y + item.getHeight());
            }
            if (mListener != null) {
                mListener.onItemDragging(holder.getBindingAdapterPosition(), x, y);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
            super.clearView(recyclerView, holder);
            if (mDragItem != null) {
                mRecyclerView.getOverlay().remove(mDragItem.getDragItemView());
                holder.itemView.setAlpha(1f);
            }
            if (mFrom >= 0 && mListener != null) {
                mListener.onItemDragEnded(mFrom, mTo);
            }
            mFrom = -1;
        }
    }
}
