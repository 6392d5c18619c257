package mobile.banking.util;

/**
 * Persian text helpers.
 */
public class FarsiUtil {

    /**
     * The text with its Persian and Arabic-Indic digits turned into English ones; null stays null.
     */
    public static String getEngNumber(String text) {
        if (text == null)
            return null;
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u06F0' && c <= '\u06F9')
                c = (char) ('0' + c - '\u06F0');
            else if (c >= '\u0660' && c <= '\u0669')
                c = (char) ('0' + c - '\u0660');
            result.append(c);
        }
        return result.toString();
    }
}
