/*
 * Request and response bodies of the transfer ceiling query. The answer lists one entry per
 * ceiling. Each entry gives its period and the allowed, used and remaining amounts.
 */
package mobile.banking.data.transfer.common.ceiling.api.model

/**
 * transfer/transaction-ceiling: the ceilings of one kind of transfer, to the user's own deposits or to others.
 */
class TransferTransactionCeilingRequestApiEntity(
    val transactionType: String?,
    val transferType: String?,
)

class TransferTypeInfoApiEntity(
    val transferType: String? = null,
    val depositNumber: String? = null,
)

/**
 * allowableAmount, sumAmount and remainAmount are strings, whereas action, currency and periodType
 * are numeric codes.
 */
class TransactionCeilingInformationApiEntity(
    val action: Long? = null,
    val sourceTransfer: TransferTypeInfoApiEntity? = null,
    val destTransfer: TransferTypeInfoApiEntity? = null,
    val currency: Long? = null,
    val periodType: Long? = null,
    val periodTypeDescription: String? = null,
    val allowableAmount: String? = null,
    val sumAmount: String? = null,
    val remainAmount: String? = null,
)

/**
 * result may be null, so a reader must handle a missing list as well as an empty one.
 */
class TransferTransactionCeilingResponseApiEntity(
    val date: String? = null,
    val clientRequestId: String? = null,
    val result: List<TransactionCeilingInformationApiEntity>? = null,
)
