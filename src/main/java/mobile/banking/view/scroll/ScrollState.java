package mobile.banking.view.scroll;

/**
 * The direction of the last scroll of an observable list: UP when its content moved up (the
 * finger went up), DOWN when it moved down, STOP when it did not move.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
