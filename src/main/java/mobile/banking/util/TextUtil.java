package mobile.banking.util;

/**
 * Amounts as text: grouped by commas for display, and back.
 */
public class TextUtil {

    /**
     * "1500000" becomes "1,500,000"; a value that is no whole number is returned as it is.
     */
    public static String getCommaSeparatedValue(String value) {
        if (value == null)
            return null;
        try {
            return String.format(java.util.Locale.US, "%,d", Long.parseLong(getTextWithoutComma(value)));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String getTextWithoutComma(String value) {
        return value == null ? null : value.replace(",", "");
    }
}
