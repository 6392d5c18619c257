package mobile.banking.data.transfer.card.model.common

/**
 * Asks the bank for the final state of an uncertain card transfer.
 */
data class TransferStatusRequestDomainEntity(
    val transactionId: String?,
    val persianDate: String?,
    val shaparakTID: String?,
)
