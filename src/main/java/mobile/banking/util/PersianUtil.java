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
}
