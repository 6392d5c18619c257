package mobile.banking.util;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times given by the bank's services (milliseconds) as Persian (solar hijri) dates.
 */
public class DateUtil {

    private static Calendar getCalendar(long timestamp) {
        Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /**
     * "yyyy/MM/dd", e.g. 1403/01/15.
     */
    public static String getDate(Long timestamp) {
        if (timestamp == null)
            return null;
        Calendar calendar = getCalendar(timestamp);
        return String.format(Locale.US, "%04d/%02d/%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * "yyyy_MM_dd", for file names; the current day when there is no time.
     */
    public static String getDateWithUnderline(Long timestamp) {
        return getDate(timestamp != null ? timestamp : System.currentTimeMillis()).replace('/', '_');
    }

    /**
     * "yyyy/MM/dd HH:mm"; null when there is no time.
     */
    public static String getDateAndTime(Long timestamp) {
        if (timestamp == null)
            return null;
        Calendar calendar = getCalendar(timestamp);
        return getDate(timestamp) + String.format(Locale.US, " %02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * A time the bank gives (milliseconds, as text) as its Persian date and time, each part after the separator,
     * e.g. "1403/05/12/10:30" for "/"; null when the text is no time.
     */
    public static String getPersianDateTime(String timestamp, String separator) {
        try {
            long time = Long.parseLong(timestamp.trim());
            Calendar calendar = getCalendar(time);
            return String.format(Locale.US, "%04d%s%02d%s%02d%s%02d:%02d", calendar.get(Calendar.YEAR), separator,
                    calendar.get(Calendar.MONTH) + 1, separator, calendar.get(Calendar.DAY_OF_MONTH), separator,
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A time (milliseconds) as the text getPersianFullDate and getPersianTime read.
     */
    public static String convertLongToStringTimeStamp(long timestamp) {
        return String.valueOf(timestamp);
    }

    /**
     * getDate of a time given as text (milliseconds): "yyyy/MM/dd" in the Persian calendar.
     */
    public static String getPersianFullDate(String timestamp) {
        return getDate(Long.parseLong(timestamp));
    }

    /**
     * The time of day of a time given as text (milliseconds), in the pattern (e.g. "HH:mm:ss") and time zone given.
     */
    public static String getPersianTime(String timestamp, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date(Long.parseLong(timestamp)));
    }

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

    /**
     * getDateAndTime of a time given as text (milliseconds).
     */
    public static String getTime(String timestamp) {
        return getDateAndTime(Long.parseLong(timestamp));
    }

    /**
     * Today as "yyyy/MM/dd" in the Persian calendar.
     */
    public static String getCurrentPersianDate() {
        return getDate(System.currentTimeMillis());
    }

    /**
     * A date the bank sends with a two-digit year (yy/MM/dd) with its century, e.g. "02/01/15"
     * gives "1402/01/15"; any other date as it is.
     */
    public static String addCorrespondValueToDate(String date) {
        return date != null && date.length() == 8 && date.charAt(2) == '/' ? "14" + date : date;
    }

    /**
     * "14030512103000" gives "1403/05/12 10:30"; a text of only a date goes through
     * getDateWithSlash.
     */
    public static String getDateAndTimeWithSlash(String dateTime) {
        if (dateTime == null || dateTime.length() < 12 || !TextUtil.removeNonNumericFromText(dateTime).equals(dateTime))
            return getDateWithSlash(dateTime);
        return getDateWithSlash(dateTime.substring(0, 8)) + " " + dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
    }

    /**
     * The start of a Persian date "yyyy/MM/dd" in milliseconds, so dates compare and subtract.
     */
    public static long getCalendar(String date) {
        String[] parts = date.split("/");
        Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar.getTimeInMillis();
    }

    /**
     * A Persian date "yyyy/MM/dd" in milliseconds (its day's start).
     */
    public static long convertStringToMillisecond(String date) {
        return getCalendar(date);
    }

    /**
     * Whether the Persian date "yyyy/MM/dd" is a later day than the other.
     */
    public static boolean isAfter(String date, String other) {
        return getCalendar(date) > getCalendar(other);
    }

    /**
     * Now as "yyyy/MM/dd HH:mm" in the Persian calendar.
     */
    public static String getCurrentPersianDateTime() {
        return getDateAndTime(System.currentTimeMillis());
    }
}
