package mobile.banking.util;

/**
 * Checks of the values users type into forms.
 */
public class ValidationUtil {

    /**
     * True for null, an empty text or one of blanks only.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean hasValidValue(String value) {
        return !isEmpty(value);
    }
}
