package mobile.banking.util;

/**
 * Persian text helpers.
 */
public class PersianUtil {

    /**
     * Puts the Persian forms in place of the Arabic yeh and kaf (and the Arabic alef maksura), so
     * that text typed on either keyboard compares alike. Null stays null.
     */
    public static String replaceForbidenCharacters(String text) {
        if (text == null)
            return null;
        return text.replace('\u064A', '\u06CC')
                .replace('\u0649', '\u06CC')
                .replace('\u0643', '\u06A9');
    }

    /**
     * Puts the ASCII digits in place of Persian and Arabic-Indic ones: "۱۲" gives "12".
     * Null stays null.
     */
    public static String convertToEnglishNumber(String text) {
        if (text == null)
            return null;
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9')
                c = (char) ('0' + (c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669')
                c = (char) ('0' + (c - '\u0660'));
            result.append(c);
        }
        return result.toString();
    }

    public static String convertToPersianNumber(String text) {
        return FarsiUtil.getFarsiNumber(text);
    }
}
