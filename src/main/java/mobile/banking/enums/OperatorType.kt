package mobile.banking.enums

/**
 * The mobile operators, by the ids the charge screens use.
 */
enum class OperatorType(val value: Int) {
    MCI(1),
    IRANCELL(2),
    RIGHTEL(3),
    TALIA(4);

    companion object {
        @JvmStatic
        fun parseByValue(value: Int): OperatorType? = entries.firstOrNull { it.value == value }
    }
}
