package mobile.banking.view.scroll;

/**
 * What an observable list tells its screen: each scroll, the finger going down, and the finger
 * going up (or the touch cancelled) with the direction of the scroll it made.
 */
public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
