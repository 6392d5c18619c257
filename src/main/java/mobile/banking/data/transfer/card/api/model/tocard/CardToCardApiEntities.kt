package mobile.banking.data.transfer.card.api.model.tocard

import mobile.banking.data.transfer.card.api.model.common.CardTransferConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.common.CardTransferSourceCardApiEntity

/**
 * shaparak/inquiry/destination-card: the destination card's owner; a card of another bank
 * (isOutOfBank) is transferred by the Shaparak hub.
 */
class CardToCardInquiryRequestApiEntity(
    val sourcePan: String?,
    val destinationPan: String?,
    val amount: Long?,
    val shaparakHubCardIndex: String?,
    val isOutOfBank: Boolean,
)

class CardToCardInquiryResponseApiEntity(
    val transactionId: String? = null,
    val destinationCardOwnerName: String? = null,
    val transferByHub: Boolean? = null,
)

/**
 * shaparak/transfer: makes the transfer the inquiry named by transactionId.
 */
class CardToCardConfirmRequestApiEntity(
    val transactionId: String?,
    val sourceCard: CardTransferSourceCardApiEntity,
    val destinationPan: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)

class CardToCardConfirmResponseApiEntity : CardTransferConfirmResponseApiEntity()

/**
 * shaparak/transfer/by-hub: the same through the Shaparak hub.
 */
class CardToCardByShaparakHubConfirmRequestApiEntity(
    val transactionId: String?,
    val sourcePan: String?,
    val shaparakHubCardIndex: String?,
    val cvv2: String?,
    val pin2: Int?,
    val expireDate: String?,
    val destinationPan: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)

class CardToCardByShaparakHubConfirmResponseApiEntity : CardTransferConfirmResponseApiEntity()
