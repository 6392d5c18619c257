/*
 * Request and response bodies of the card to IBAN transfer. The inquiry answers with the IBAN
 * owner's name and a transactionId. The confirm request sends that transactionId back with the
 * source card's secrets and the same IBAN and amount, and the answer carries the reference number
 * and date.
 */
package mobile.banking.data.transfer.card.api.model.tosheba

import mobile.banking.data.transfer.card.api.model.common.CardTransferConfirmResponseApiEntity
import mobile.banking.data.transfer.card.api.model.common.CardTransferSourceCardApiEntity

/**
 * transfer/inquiry/destination-iban: the destination IBAN's owner.
 */
class CardToIbanInquiryRequestApiEntity(
    val sourceCardNumber: String?,
    val destinationIbanNumber: String?,
    val amount: Long?,
)

/**
 * Its transactionId is what CardToIbanConfirmRequestApiEntity must carry to make the transfer.
 */
class CardToIbanInquiryResponseApiEntity(
    val transactionId: String? = null,
    val destinationIbanOwnerName: String? = null,
)

/**
 * transfer/card-to-iban: makes the transfer the inquiry named by transactionId.
 */
class CardToIbanConfirmRequestApiEntity(
    val transactionId: String?,
    val sourceCard: CardTransferSourceCardApiEntity,
    val destinationIbanNumber: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)

/**
 * Adds no fields to the shared confirm answer.
 */
class CardToIbanConfirmResponseApiEntity : CardTransferConfirmResponseApiEntity()
