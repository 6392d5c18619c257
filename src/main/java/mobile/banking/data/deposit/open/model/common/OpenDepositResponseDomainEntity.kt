/*
 * The opened deposit's number, IBAN and transaction date, as the mapper copies them.
 */
package mobile.banking.data.deposit.open.model.common

data class OpenDepositResponseDomainEntity(
    val depositNumber: String?,
    val iban: String?,
    val transactionDate: String?,
)
