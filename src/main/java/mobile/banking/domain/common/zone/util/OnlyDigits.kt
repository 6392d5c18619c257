package mobile.banking.domain.common.zone.util

/**
 * True when the text is not empty and holds only the digits 0 to 9.
 */
fun isOnlyDigits(text: String): Boolean = text.isNotEmpty() && text.all { it in '0'..'9' }

@JvmName("isOnlyDigitsText")
fun String.isOnlyDigits(): Boolean = isOnlyDigits(this)
