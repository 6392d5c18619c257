package mobile.banking.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading values out of texts by the bank's patterns.
 */
public class RegexUtil {

    /**
     * The text's Arabic letters and Persian digits are first put in their Persian letter and ASCII
     * digit forms; then the first pattern (empty ones skipped) that finds a match gives its first
     * group, or the whole match when it has no group. "" when none matches.
     */
    public static String extractStringWithConvertingForbiddenCharacters(List<String> patterns, String text) {
        if (text == null || patterns == null)
            return "";
        String converted = PersianUtil.convertToEnglishNumber(PersianUtil.replaceForbidenCharacters(text));
        for (String pattern : patterns) {
            if (pattern == null || pattern.isEmpty())
                continue;
            Matcher matcher = Pattern.compile(pattern).matcher(converted);
            if (matcher.find())
                return matcher.groupCount() > 0 && matcher.group(1) != null ? matcher.group(1) : matcher.group();
        }
        return "";
    }
}
