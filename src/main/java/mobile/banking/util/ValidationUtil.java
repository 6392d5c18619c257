package mobile.banking.util;

/**
 * Checks of the values that forms and answers carry.
 */
public class ValidationUtil {

    /**
     * True when the text is null or holds nothing but blanks.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * True when the text holds something besides blanks.
     */
    public static boolean hasValidValue(String value) {
        return !isEmpty(value);
    }

    /**
     * True for a landline number with its area code: 11 digits starting with 0, not a mobile's 09.
     */
    public static boolean hasValidHomeNumber(String value) {
        return value != null && value.matches("0[1-8]\\d{9}");
    }
}
