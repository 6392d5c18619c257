package mobile.banking.enums

import mobile.banking.util.Calender

/**
 * The first day a form offers, as the date picker's "yyyy/MM/dd".
 */
enum class StartDateTypeEnum(private val days: Int) {
    TOMORROW(1);

    val date: String get() = Calender.getDate(days)
}
