package mobile.banking.data.deposit.open.api.model.common

/**
 * The deposit opened: its number, IBAN and the time it was opened.
 */
class OpenDepositResponseApiEntity(
    val depositNumber: String? = null,
    val iban: String? = null,
    val transactionDate: String? = null,
)
