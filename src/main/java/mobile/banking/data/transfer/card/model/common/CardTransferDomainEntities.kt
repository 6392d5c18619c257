package mobile.banking.data.transfer.card.model.common

/**
 * The source card of a card transfer; the confirm screen fills in its CVV2, second PIN and (when
 * the card has none) its expiry.
 */
class CardTransferSourceCardDomainEntity(
    val cardNumber: String?,
    var cvv2: String? = null,
    var secondPin: String? = null,
    var expireDate: String? = null,
)

/**
 * A confirmed card transfer: the request's id, the transaction, its reference number and date.
 */
data class CardTransferConfirmResponseDomainEntity(
    val clientRequestId: String?,
    val transactionId: String?,
    val referenceNumber: String?,
    val transactionDate: String?,
)

/**
 * What a second PIN's request names: the inquiry's transaction, the source card, the destination
 * and the amount.
 */
data class CardTransferOtpRequestDomainEntity(
    val transactionId: String?,
    val sourceCardNumber: String?,
    val destinationNumber: String?,
    val amount: Long?,
)
