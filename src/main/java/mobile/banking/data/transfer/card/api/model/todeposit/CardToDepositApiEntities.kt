/*
 * Request and response bodies of the card to deposit transfer. The inquiry answers with the
 * deposit owner's name and a transactionId. The confirm request sends that transactionId back with
 * the source card's number, CVV2, second PIN and expiry, and the answer carries the reference
 * number and date.
 */
package mobile.banking.data.transfer.card.api.model.todeposit

import mobile.banking.data.transfer.card.api.model.common.CardTransferConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.common.CardTransferSourceCardApiEntity

/**
 * transfer/card/deposit/inquiry: the destination deposit's owner.
 */
class CardToDepositInquiryRequestApiEntity(
    val sourceCardNumber: String?,
    val destinationDepositNumber: String?,
    val amount: Long?,
)

/**
 * Its transactionId is what CardToDepositConfirmRequestApiEntity must carry for the transfer to be
 * made.
 */
class CardToDepositInquiryResponseApiEntity(
    val transactionId: String? = null,
    val destinationDepositOwnerName: String? = null,
)

/**
 * transfer/card/deposit: makes the transfer the inquiry named by transactionId.
 */
class CardToDepositConfirmRequestApiEntity(
    val transactionId: String?,
    val sourceCard: CardTransferSourceCardApiEntity,
    val destinationDepositNumber: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)

/**
 * Adds no fields; it only gives this endpoint's answer its own type.
 */
class CardToDepositConfirmResponseApiEntity : CardTransferConfirmResponseApiEntity()
