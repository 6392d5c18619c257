package mobile.banking.data.util

import android.icu.util.Calendar
import android.icu.util.ULocale
import java.util.Locale

/**
 * Dates of the REST services (Gregorian, ISO) as the app shows them (Persian).
 */
object DateUtil {
    /**
     * "2021-08-07" (or "2021-08-07T10:30:00") gives "1400/05/16" (with " 10:30" when withTime);
     * text that is no such date gives null.
     */
    fun convertGregorianDateFormatToPersianDate(date: String, withTime: Boolean): String? {
        val match = Regex("""(\d{4})-(\d{1,2})-(\d{1,2})(?:[T ](\d{1,2}):(\d{2}))?.*""").matchEntire(date.trim()) ?: return null
        val (year, month, day, hour, minute) = match.destructured
        val gregorian = java.util.GregorianCalendar(year.toInt(), month.toInt() - 1, day.toInt(), hour.toIntOrNull() ?: 0, minute.toIntOrNull() ?: 0)
        val persian = Calendar.getInstance(ULocale("fa_IR@calendar=persian")).apply { timeInMillis = gregorian.timeInMillis }
        val text = String.format(
            Locale.US, "%04d/%02d/%02d", persian.get(Calendar.YEAR), persian.get(Calendar.MONTH) + 1, persian.get(Calendar.DAY_OF_MONTH)
        )
        return if (withTime) text + String.format(Locale.US, " %02d:%02d", gregorian.get(java.util.Calendar.HOUR_OF_DAY), gregorian.get(java.util.Calendar.MINUTE)) else text
    }

    /**
     * A Persian "yyyy/MM/dd" date at hour:minute (00:00 when not given) as the REST services take
     * it, "yyyy-MM-dd'T'HH:mm:ss"; with fixMinute the hour and minute are written with two digits,
     * and a statement's end (isInvoice) takes the last second of that minute.
     */
    fun convertPersianDateTimeToGregorian(date: String, fixMinute: Boolean, isInvoice: Boolean, hour: String?, minute: String?): String {
        val fix = { value: String? -> if (fixMinute) (value ?: "0").padStart(2, '0') else value ?: "00" }
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date(mobile.banking.util.DateUtil.getCalendar(date)))
        return day + "T" + fix(hour) + ":" + fix(minute) + ":" + if (isInvoice) "59" else "00"
    }

    /**
     * A Persian "yyyy/MM/dd" date at its day's start as the REST services take it; empty text (no
     * date chosen) gives null.
     */
    fun convertPersianDateTimeToGregorian(date: String): String? =
        if (date.isEmpty()) null else convertPersianDateTimeToGregorian(date, false, false, null, null)
}
