package mobile.banking.enums

/**
 * How a card's PIN is checked: the fixed PIN, a one-time PIN, or either
 */
enum class CardPinValidationType(val value: Int) {
    Unknown(0),
    Static(1),
    Otp(2),
    StaticAndOtp(3);

    companion object {
        @JvmStatic
        fun fromInteger(value: Int): CardPinValidationType = entries.firstOrNull { it.value == value } ?: Unknown
    }
}
