/*
 * Body asking for a transfer's state by transactionId, persianDate and shaparakTID.
 */
package mobile.banking.data.transfer.card.api.model.common

data class TransferStatusRequestApiEntity(
    val transactionId: String?,
    val persianDate: String?,
    val shaparakTID: String?,
)
