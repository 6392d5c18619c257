package mobile.banking.extension

/**
 * The digits of the text alone, e.g. "12-34" gives "1234"; null for a null text.
 */
fun String?.onlyDigits(): String? = this?.filter { it.isDigit() }
