package mobile.banking.util;

import android.icu.util.ULocale;

import java.util.Calendar;

/**
 * A Persian (solar hijri) date, year/month/day with months from 1, as the date picker gives it.
 */
public class PersianCalendar {

    private final int year;
    private final int month;
    private final int day;

    public PersianCalendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The same day as a Gregorian calendar at midnight, local time.
     */
    public static Calendar getGregorianCalendar(PersianCalendar date) {
        android.icu.util.Calendar persian = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        persian.clear();
        persian.set(date.year, date.month - 1, date.day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(persian.getTimeInMillis());
        return calendar;
    }
}
