package mobile.banking.enums;

/**
 * What changed in a list that a form builds: a row was added or removed.
 */
public enum ListAction {
    Add,
    Remove
}
