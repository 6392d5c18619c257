package mobile.banking.util;

/**
 * Digits and text as the app shows them in Persian.
 */
public class FarsiUtil {

    /**
     * Puts the Persian digits in place of the ASCII ones: "12" gives "۱۲". Null stays null.
     */
    public static String getFarsiNumber(String text) {
        if (text == null)
            return null;
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            result.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        return result.toString();
    }

    /**
     * Puts the ASCII digits in place of Persian and Arabic-Indic ones (see PersianUtil).
     */
    public static String getEngNumber(String text) {
        return PersianUtil.convertToEnglishNumber(text);
    }

    /**
     * The text to show in a row. Android joins and orders Persian letters itself, so the text
     * stays as it is; null gives "".
     */
    public static String getUnshapedString2(String text, boolean rightToLeft) {
        return text == null ? "" : text;
    }

    public static String getFarsiNumber(int number) {
        return getFarsiNumber(String.valueOf(number));
    }
}
