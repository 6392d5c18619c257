package mobile.banking.extension

/**
 * A card's expiry month in two digits: "3" becomes "03"; "12", "03" and text that is no number
 * stay as they are.
 */
fun formatMonth(month: String): String = month.toIntOrNull()?.let { if (it < 10) "0$it" else month } ?: month

/**
 * The month as the receiver, in the form the new source card form calls it.
 */
@JvmName("formatMonthOfReceiver")
fun String.formatMonth(): String = formatMonth(this)
