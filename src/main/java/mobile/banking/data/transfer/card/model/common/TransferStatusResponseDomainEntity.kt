package mobile.banking.data.transfer.card.model.common

/**
 * The bank's answer on a card transfer's state (status 2593 uncertain, 2594 unknown, 2595 failed,
 * otherwise done).
 */
data class TransferStatusResponseDomainEntity(
    val status: Int?,
    val transactionDate: String?,
    val registrationDate: String?,
    val shaparakTID: String?,
    val referenceNumber: String?,
    val transactionId: String?,
    val seqNumber: Long?,
)
