package mobile.banking.util;

/**
 * Persian (solar hijri) dates of the report filters, "yyyy/MM/dd" as the date picker gives them.
 */
public class Calender {

    /**
     * Today moved by the given number of days (negative for the past).
     */
    public static String getDate(int days) {
        return DateUtil.getDate(System.currentTimeMillis() + days * 24L * 60 * 60 * 1000);
    }

    public static String getCurrent() {
        return getDate(0);
    }

    /**
     * Today as the number yyyyMMdd.
     */
    public static long getToday() {
        return Long.parseLong(getCurrent().replace("/", ""));
    }

    /**
     * Today's year, month and day (two digits each for month and day), set by setTodayDate.
     */
    public static String year, month, day;

    public static void setTodayDate() {
        String[] today = getCurrent().split("/");
        year = today[0];
        month = today[1];
        day = today[2];
    }
}
