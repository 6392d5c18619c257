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

    /**
     * Keeps only the digits (Persian and Arabic ones too): "12-34 56" gives "123456", null gives "".
     */
    public static String removeNonNumericFromText(String text) {
        if (text == null)
            return "";
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray())
            if (Character.isDigit(c))
                digits.append(c);
        return digits.toString();
    }

    public static String getCommaSeparatedValue(long amount) {
        return getCommaSeparatedValue(String.valueOf(amount));
    }

    /**
     * The value in groups of four joined by dashes: "1234567890" gives "1234-5678-90".
     */
    public static String getDashSeparatedValue(String value) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < value.length(); i += 4)
            text.append(i == 0 ? "" : "-").append(value, i, Math.min(i + 4, value.length()));
        return text.toString();
    }

    /**
     * The text followed by the link title, the title underlined as a link is shown.
     */
    public static android.text.SpannableString setSpannableString(android.content.Context context, String text, String linkTitle) {
        String whole = text + " " + linkTitle;
        android.text.SpannableString spannable = new android.text.SpannableString(whole);
        spannable.setSpan(new android.text.style.UnderlineSpan(), whole.length() - linkTitle.length(), whole.length(), 0);
        return spannable;
    }

    /**
     * The text underlined, as a link is shown.
     */
    public static android.text.SpannableString setSpannable(String text) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        spannable.setSpan(new android.text.style.UnderlineSpan(), 0, text.length(), 0);
        return spannable;
    }

    /**
     * The digits of the text in English, e.g. "6037-9912" gives "60379912".
     */
    public static String extractNumberFromString(String text) {
        return FarsiUtil.getEngNumber(removeNonNumericFromText(text));
    }

    /**
     * The parts of a loan number typed in four fields: branch, loan type, customer and serial.
     */
    public enum Field {
        F1, F2, F3, F4
    }

    /**
     * The number of digits a part of a loan number holds.
     */
    public static int getLen(Field field) {
        switch (field) {
            case F1:
                return 4;
            case F2:
                return 3;
            case F3:
                return 8;
            default:
                return 3;
        }
    }

    /**
     * Lets the field take at most len characters.
     */
    public static void setEditTextSettings(android.widget.EditText editText, int len) {
        editText.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(len)});
    }

    public static boolean hasValidValue(String text) {
        return ValidationUtil.hasValidValue(text);
    }

    /**
     * The text with each of the given words (where found) in bold.
     */
    public static android.text.SpannableString setTextBold(android.content.Context context, String text, String[] words) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        for (String word : words) {
            int start = word == null || word.isEmpty() ? -1 : text.indexOf(word);
            if (start >= 0)
                spannable.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start,
                        start + word.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Whether a typed amount is zero: "0" and "0,000" are, "" and "10" are not.
     */
    public static boolean isAmountZero(String amount) {
        String digits = extractNumberFromString(amount);
        return !digits.isEmpty() && digits.replace("0", "").isEmpty();
    }
}
