package mobile.banking.data.invoice.deposit.api.model

/**
 * The user's note on a statement line (deposit/invoice/comment): the line's id, its date and the note.
 */
data class DepositInvoiceCommentRequestApiEntity(
    val depositNumberUID: Long?,
    val depositUpdateDate: String?,
    val billComment: String?,
)
