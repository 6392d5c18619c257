/*
 * Wire shapes for the source card services: SourceCardApiEntity is both listed by the bank and
 * sent back to it, wrapped in list requests and responses. Every response type extends
 * BaseResponseMessage.
 */
package mobile.banking.data.card.common.api.model

import mobile.banking.rest.entity.BaseResponseMessage

/**
 * A source card as the bank lists it and takes it; shaparakActivationState is the name of a
 * ShaparakActivationState constant.
 */
class SourceCardApiEntity(
    val cardNumber: String? = null,
    val maskedCardNumber: String? = null,
    val cardName: String? = null,
    val expireDate: String? = null,
    val order: Int? = null,
    val synced: Boolean? = null,
    val mbsNoteBookUniqueId: Long? = null,
    val shaparakActivationState: String? = null,
    val forCustomer: Boolean? = null,
    val keyId: String? = null,
    val transactionId: String? = null,
)

/**
 * Body of addCardsToSourceNoteBook, used both to save the whole list and to add one card from the
 * hub.
 */
class AddShaparakSourceCardRequestApiEntity(val cards: List<SourceCardApiEntity>)

class AddSourceCardResponseApiEntity(val cards: List<SourceCardApiEntity>? = null) : BaseResponseMessage()

class ShaparakSourceCardResponseApiEntity(val cards: List<SourceCardApiEntity>? = null) : BaseResponseMessage()

class DeleteSourceCardRequestApiEntity(val cardNumber: String?)

class DeleteSourceCardResponseApiEntity : BaseResponseMessage()
