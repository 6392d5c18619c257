/*
 * The bank's answer on one transfer's state, with its dates, shaparakTID, reference and sequence
 * numbers.
 */
package mobile.banking.data.transfer.card.api.model.common

data class TransferStatusResponseApiEntity(
    val status: Int?,
    val transactionDate: String?,
    val registrationDate: String?,
    val shaparakTID: String?,
    val referenceNumber: String?,
    val transactionId: String?,
    val seqNumber: Long?,
)
