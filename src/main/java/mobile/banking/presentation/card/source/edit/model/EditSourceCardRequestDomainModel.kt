package mobile.banking.presentation.card.source.edit.model

import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.shaparak.model.ShaparakEditSourceCardRequestDomainEntity
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity

/**
 * The card the edit form was opened with and what the form has made of it: its name and expiry,
 * its notebook entry, and the hub's transaction and key once the card goes through the hub.
 */
class EditSourceCardRequestDomainModel(
    var sourceCardResponseDomainModel: SourceCardResponseDomainModel? = null,
    var cardNumber: String? = null,
    var mbsNoteBookId: Long? = null,
    var cardName: String? = null,
    var expireDate: String? = null,
    var transactionId: String? = null,
    var keyId: String? = null,
) {
    fun toSourceCardResponseDomainModel(): SourceCardResponseDomainModel =
        SourceCardResponseDomainModel(cardNumber, cardName, expireDate = expireDate)

    fun toAddNewSourceCardRequestDomainEntity(): AddNewSourceCardRequestDomainEntity =
        AddNewSourceCardRequestDomainEntity(
            keyId = keyId,
            transactionId = transactionId,
            cardNumber = cardNumber,
            cardName = cardName,
            noteBookId = mbsNoteBookId,
            expireDate = expireDate,
            shaparakActivationState = sourceCardResponseDomainModel?.shaparakActivationState,
        )

    fun toShaparakEditSourceCardRequestDomainEntity(): ShaparakEditSourceCardRequestDomainEntity =
        ShaparakEditSourceCardRequestDomainEntity(cardNumber, mbsNoteBookId, cardName, expireDate)
}
