package mobile.banking.enums

/**
 * State of a card's second PIN, as the bank reports it by number
 */
enum class CardPin2State(val value: Int) {
    Unknown(0),
    Enabled(1),
    Disabled(2),
    Blocked(3),
    BlockedAndDisabled(4);

    companion object {
        @JvmStatic
        fun fromInteger(value: Int): CardPin2State = entries.firstOrNull { it.value == value } ?: Unknown

        @JvmStatic
        fun fromString(value: String?): CardPin2State =
            value?.trim()?.toIntOrNull()?.let { fromInteger(it) }
                ?: entries.firstOrNull { it.name.equals(value?.trim(), true) } ?: Unknown
    }
}
