package mobile.module.compose.components.picker.date

import android.icu.util.Calendar
import android.icu.util.ULocale

/**
 * A day of the Persian (solar hijri) calendar; months run 1 to 12.
 */
class PersianDateImpl {
    private val calendar: Calendar = Calendar.getInstance(ULocale("fa_IR@calendar=persian"))

    val persianYear: Int get() = calendar.get(Calendar.YEAR)
    val persianMonth: Int get() = calendar.get(Calendar.MONTH) + 1
    val persianDay: Int get() = calendar.get(Calendar.DAY_OF_MONTH)

    /** Milliseconds of the day's start. */
    val timestamp: Long get() = calendar.timeInMillis

    fun setDate(shYear: Int, shMonth: Int, shDay: Int) {
        calendar.clear()
        calendar.set(shYear, shMonth - 1, shDay)
    }
}
