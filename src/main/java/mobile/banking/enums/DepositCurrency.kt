package mobile.banking.enums

/**
 * The currency a deposit is opened in, by its ISO 4217 code.
 */
enum class DepositCurrency(val isoCode: String) {
    Rial("IRR"),
    ;

    companion object {
        /**
         * The currency of a name or ISO code ("Rial", "IRR"); null for any other text.
         */
        fun parse(text: String?): DepositCurrency? =
            values().firstOrNull { it.name.equals(text, ignoreCase = true) || it.isoCode.equals(text, ignoreCase = true) }
    }
}
