package mobile.banking.util;

/**
 * Amounts in Persian words: 25000 rials gives "دو هزار و پانصد تومان".
 */
public class PersianNumberToWordUtil {

    private static final String[] ONES = {"", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه"};
    private static final String[] TEENS = {"ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده"};
    private static final String[] TENS = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    private static final String[] HUNDREDS = {"", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد"};
    private static final String[] SCALES = {"", " هزار", " میلیون", " میلیارد", " هزار میلیارد", " میلیون میلیارد", " میلیارد میلیارد"};
    private static final String AND = " و ";

    /**
     * The rials as tomans (a tenth) in words, with the word toman; zero tomans gives "صفر تومان".
     */
    public static String wordifyRialsInTomans(long rials) {
        return wordify(rials / 10) + " تومان";
    }

    private static String wordify(long number) {
        if (number == 0)
            return "صفر";
        StringBuilder words = new StringBuilder();
        for (int scale = 0; number > 0; scale++, number /= 1000) {
            int group = (int) (number % 1000);
            if (group == 0)
                continue;
            String part = group(group) + SCALES[scale];
            words.insert(0, words.length() == 0 ? part : part + AND);
        }
        return words.toString();
    }

    private static String group(int number) {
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
