/*
 * Domain models of the card to IBAN flow, from the inquiry request to the confirm request.
 */
package mobile.banking.data.transfer.card.model.tosheba

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mobile.banking.data.transfer.card.model.common.CardTransferSourceCardDomainEntity

/**
 * Only sourceNumber is reduced to digits; the IBAN is sent as given.
 */
data class CardToIbanRequestDomainEntity(
    val sourceNumber: String?,
    val destinationIbanNumber: String?,
    val amount: Long?,
)

/**
 * Parcelable, so it can go into an Intent or Bundle.
 */
@Parcelize
data class CardToIbanInquiryResponseDomainEntity(
    val transactionId: String?,
    val destinationIbanOwnerName: String?,
) : Parcelable

/**
 * transactionId must come from the matching inquiry.
 */
class CardToIbanConfirmRequestDomainEntity(
    val transactionId: String?,
    val sourceCard: CardTransferSourceCardDomainEntity?,
    val destinationIbanNumber: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)
