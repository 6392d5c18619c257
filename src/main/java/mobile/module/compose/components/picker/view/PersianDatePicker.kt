package mobile.module.compose.components.picker.view

import mobile.module.compose.components.picker.date.PersianDateImpl

/**
 * A date picker's state: the chosen day (today unless given) and the first year it offers.
 * Setting the year, month or day moves persianDate with it.
 */
class PersianDatePicker(
    month: Int? = null,
    year: Int? = null,
    day: Int? = null,
    val minYear: Int = 1300,
) {
    val persianDate = PersianDateImpl().apply {
        setDate(year ?: persianYear, month ?: persianMonth, day ?: persianDay)
    }

    var selectedYear: Int
        get() = persianDate.persianYear
        set(value) = persianDate.setDate(value, selectedMonth, selectedDay)

    var selectedMonth: Int
        get() = persianDate.persianMonth
        set(value) = persianDate.setDate(selectedYear, value, selectedDay)

    var selectedDay: Int
        get() = persianDate.persianDay
        set(value) = persianDate.setDate(selectedYear, selectedMonth, value)

    /** Moves to a date written "yyyy/MM/dd"; other text (or none) leaves the date as it is. */
    fun onDateChanged(date: String?) {
        val parts = date.orEmpty().split("/").mapNotNull { it.toIntOrNull() }
        if (parts.size == 3)
            persianDate.setDate(parts[0], parts[1], parts[2])
    }

    /** A picker opened at the given day (the years it offers are not bounded here). */
    constructor(initDay: Int, currentYear: Int, initMonth: Int, initYear: Int, maxYear: Int) :
        this(month = initMonth, year = initYear, day = initDay)
}
