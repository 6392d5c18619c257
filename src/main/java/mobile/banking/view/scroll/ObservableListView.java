/*
 * Tracks an estimated vertical scroll offset for a ListView and reports it to
 * ObservableScrollViewCallbacks. init installs an internal scroll listener that forwards every
 * event to the listener given through setOnScrollListener and then recomputes the offset.
 * onTouchEvent marks the start and end of each drag and records the offset at touch-down. At
 * touch-up or cancel it compares that recorded offset with the current one to report UP, DOWN or
 * STOP.
 */
package mobile.banking.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that tells its ObservableScrollViewCallbacks how far its content has scrolled and,
 * when a touch ends, whether it scrolled up or down.
 */
public class ObservableListView extends ListView {

    private ObservableScrollViewCallbacks callbacks;
    private OnScrollListener originalScrollListener;
    private int scrollY;
    private int downScrollY;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableListView(Context context) {
        super(context);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // super is called here because this class's own setOnScrollListener only stores the
        // caller's listener and would not install this one.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (originalScrollListener != null)
                    originalScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (originalScrollListener != null)
                    originalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                onScrollChanged();
            }
        });
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        originalScrollListener = listener;
    }

    /**
     * The content's scroll from the top, counted from the first visible row and the rows above it
     * taken as high as that row.
     */
    private void onScrollChanged() {
        if (getChildCount() == 0)
            return;
        View first = getChildAt(0);
        // Takes the rows above as tall as the first visible one. For example, position 5 with rows
        // 100 px high and a top of -30 gives 5*100 + 30 = 530.
        int newScrollY = getFirstVisiblePosition() * first.getHeight() - first.getTop();
        // The offset is stored and reported only when it has changed and callbacks are set.
        // firstScroll is cleared after the first report within a drag.
        if (newScrollY != scrollY && callbacks != null) {
            scrollY = newScrollY;
            callbacks.onScrollChanged(scrollY, firstScroll, dragging);
            firstScroll = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callbacks != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    firstScroll = dragging = true;
                    downScrollY = scrollY;
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // An offset larger than at touch-down means the content moved up (UP), a
                    // smaller one gives DOWN, and an equal one gives STOP.
                    callbacks.onUpOrCancelMotionEvent(scrollY > downScrollY ? ScrollState.UP
                            : scrollY < downScrollY ? ScrollState.DOWN : ScrollState.STOP);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
