package mobile.banking.util;

/**
 * Date helpers for the Persian (solar) dates the bank sends as yyyyMMdd.
 */
public class DateUtil {

    /**
     * "14030512" gives "1403/05/12"; a date that already has slashes, or is not 8 digits long,
     * is returned as it is (null as "").
     */
    public static String getDateWithSlash(String date) {
        if (date == null)
            return "";
        if (date.length() != 8 || !TextUtil.removeNonNumericFromText(date).equals(date))
            return date;
        return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6);
    }
}
