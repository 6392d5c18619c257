/*
 * Domain models of the card to deposit flow, from the inquiry request to the confirm request.
 */
package mobile.banking.data.transfer.card.model.todeposit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mobile.banking.data.transfer.card.model.common.CardTransferSourceCardDomainEntity

/**
 * Only sourceNumber is reduced to digits before sending; the deposit number is sent as given.
 */
data class CardToDepositRequestDomainEntity(
    val sourceNumber: String?,
    val destinationDepositNumber: String?,
    val amount: Long?,
)

/**
 * Parcelable, so it can be put into an Intent or Bundle.
 */
@Parcelize
data class CardToDepositInquiryResponseDomainEntity(
    val transactionId: String?,
    val destinationDepositOwnerName: String?,
) : Parcelable

/**
 * transactionId must be the one returned by the inquiry.
 */
class CardToDepositConfirmRequestDomainEntity(
    val transactionId: String?,
    val sourceCard: CardTransferSourceCardDomainEntity?,
    val destinationDepositNumber: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)
