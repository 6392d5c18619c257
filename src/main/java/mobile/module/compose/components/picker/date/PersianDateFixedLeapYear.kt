package mobile.module.compose.components.picker.date

import android.icu.util.Calendar
import android.icu.util.ULocale

/**
 * The Persian (solar hijri) day of a moment, today by default; months run 1 to 12.
 */
class PersianDateFixedLeapYear(timeInMillis: Long = System.currentTimeMillis()) {
    private val calendar: Calendar = Calendar.getInstance(ULocale("fa_IR@calendar=persian")).apply {
        this.timeInMillis = timeInMillis
    }

    val shYear: Int get() = calendar.get(Calendar.YEAR)
    val shMonth: Int get() = calendar.get(Calendar.MONTH) + 1
    val shDay: Int get() = calendar.get(Calendar.DAY_OF_MONTH)
}
