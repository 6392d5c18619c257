package mobile.banking.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading the activation code out of the bank's SMS.
 */
public class ActivationUtil {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

    /**
     * The first run of 4 to 8 digits (Persian digits read as ASCII) in the SMS text, or "" when it
     * holds none.
     */
    public static String extractCode(String body) {
        if (body == null)
            return "";
        Matcher matcher = CODE.matcher(PersianUtil.convertToEnglishNumber(body));
        return matcher.find() ? matcher.group() : "";
    }
}
