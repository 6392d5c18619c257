package mobile.banking.enums;

/**
 * The state of a cheque kept on the device (cheque reminders); stored by its ordinal. All is the
 * list filter's "every state".
 */
public enum ChequeState {
    All, Default, Passed, Return, Back, Spend;

    /**
     * The state of the given ordinal; null for a number that names none.
     */
    public static ChequeState fromInteger(int value) {
        if (value < 0 || value >= values().length)
            return null;
        return values()[value];
    }
}
