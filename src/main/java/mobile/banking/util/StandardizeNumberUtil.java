package mobile.banking.util;

/**
 * Phone numbers in one form, so that a sender's address compares with the bank's numbers.
 */
public class StandardizeNumberUtil {

    /**
     * The number's digits only (no "+", spaces or dashes; Persian digits as ASCII), or null when it
     * has none. A mobile number given with Iran's country code (98 or 0098), when removeCountryCode,
     * gets its leading 0 instead: "+989121234567" gives "09121234567".
     */
    public static String standardize(String number, boolean removeCountryCode, boolean isMobile) {
        if (number == null)
            return null;
        String digits = PersianUtil.convertToEnglishNumber(number).replaceAll("[^0-9]", "");
        if (digits.isEmpty())
            return null;
        if (removeCountryCode && isMobile) {
            if (digits.startsWith("0098"))
                digits = digits.substring(2);
            if (digits.startsWith("98") && digits.length() == 12)
                digits = "0" + digits.substring(2);
        }
        return digits;
    }
}
