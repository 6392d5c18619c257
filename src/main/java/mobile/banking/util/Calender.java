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

    /**
     * Turns {day, month (0-11), year} of a Gregorian date, in place, into {day, month (1-12), year}
     * of the Persian one.
     */
    public static void miladiToShamsi(int[] date) {
        java.util.Calendar gregorian = new java.util.GregorianCalendar(date[2], date[1], date[0], 12, 0);
        String[] persian = DateUtil.getDate(gregorian.getTimeInMillis()).split("/");
        date[0] = Integer.parseInt(persian[2]);
        date[1] = Integer.parseInt(persian[1]);
        date[2] = Integer.parseInt(persian[0]);
    }

    /**
     * Now as a file name, "yyyyMMdd_HHmmss" of the Persian date.
     */
    public static String getCurrentFullAsFileName() {
        long now = System.currentTimeMillis();
        return getCurrent().replace("/", "") + "_" + new java.text.SimpleDateFormat("HHmmss", java.util.Locale.US).format(new java.util.Date(now));
    }

    /**
     * Whether the Persian year has 366 days (its Esfand a 30th day), by the 33-year cycle.
     */
    public static boolean isLeepYear(int year) {
        int inCycle = Math.floorMod(year, 33);
        return inCycle == 1 || inCycle == 5 || inCycle == 9 || inCycle == 13 || inCycle == 17 || inCycle == 22
                || inCycle == 26 || inCycle == 30;
    }
}
