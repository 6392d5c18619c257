package mobile.banking.enums

/**
 * The currency a deposit is opened in, by its ISO 4217 code.
 */
enum class DepositCurrency(val isoCode: String) {
    Rial("IRR"),
}
