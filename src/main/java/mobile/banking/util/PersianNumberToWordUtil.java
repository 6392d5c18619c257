package mobile.banking.util;

/**
 * Amounts in Persian words, as the amount fields show them under the typed number.
 */
public class PersianNumberToWordUtil {

    private static final String[] ONES = {"", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه"};
    private static final String[] TEENS = {"ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده"};
    private static final String[] TENS = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    private static final String[] HUNDREDS = {"", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد"};
    private static final String[] GROUPS = {"", " هزار", " میلیون", " میلیارد", " هزار میلیارد"};
    private static final String AND = " و ";

    /**
     * The rial amount in tomans (a tenth of it), in words; an amount under ten rials gives "".
     */
    public static String wordifyRialsInTomans(long rials) {
        long tomans = rials / 10;
        if (tomans <= 0)
            return "";
        return wordify(tomans) + " تومان";
    }

    /**
     * The rial amount in words, with its unit; an amount under one rial gives "".
     */
    public static String wordifyRials(long rials) {
        if (rials <= 0)
            return "";
        return wordify(rials) + " ریال";
    }

    private static String wordify(long number) {
        StringBuilder words = new StringBuilder();
        for (int group = 0; number > 0 && group < GROUPS.length; group++, number /= 1000) {
            int part = (int) (number % 1000);
            if (part == 0)
                continue;
            String partWords = belowThousand(part) + GROUPS[group];
            words.insert(0, words.length() > 0 ? partWords + AND : partWords);
        }
        return words.toString();
    }

    private static String belowThousand(int number) {
        StringBuilder words = new StringBuilder(HUNDREDS[number / 100]);
        int rest = number % 100;
        if (rest == 0)
            return words.toString();
        if (words.length() > 0)
            words.append(AND);
        if (rest < 10)
            words.append(ONES[rest]);
        else if (rest < 20)
            words.append(TEENS[rest - 10]);
        else {
            words.append(TENS[rest / 10]);
            if (rest % 10 != 0)
                words.append(AND).append(ONES[rest % 10]);
        }
        return words.toString();
    }
}
