package mobile.banking.enums;

/**
 * The states of a screen that loads a list: loading, failed, shown, or nothing to show.
 */
public enum StateEnum {
    Loading, Error, Success, Empty
}
