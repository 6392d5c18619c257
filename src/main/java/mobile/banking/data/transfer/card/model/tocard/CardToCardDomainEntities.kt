/*
 * Domain models of the card to card flow. The request drives the inquiry. The inquiry's
 * transferByHub then decides which confirm comes next. The customer confirm nests the source card.
 * The hub confirm carries the CVV2, pin2 and expiry itself, together with shaparakHubCardIndex.
 */
package mobile.banking.data.transfer.card.model.tocard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mobile.banking.data.transfer.card.model.common.CardTransferSourceCardDomainEntity

/**
 * The repository sends sourcePan and destinationNumber as digits only; shaparakHubCardIndex and
 * isOutOfBank go through unchanged.
 */
data class CardToCardRequestDomainEntity(
    val sourcePan: String?,
    val destinationNumber: String?,
    val amount: Long?,
    val shaparakHubCardIndex: String?,
    val isOutOfBank: Boolean,
)

/**
 * The destination card's owner and the transaction to confirm; transferByHub when the Shaparak hub
 * makes it.
 */
@Parcelize
data class CardToCardInquiryResponseDomainEntity(
    val transactionId: String?,
    val destinationCardOwnerName: String?,
    val transferByHub: Boolean,
) : Parcelable

/**
 * sourceCard may be null; the repository then sends a source card whose four fields are all null.
 */
class CustomerCardToCardConfirmRequestDomainEntity(
    val transactionId: String?,
    val sourceCard: CardTransferSourceCardDomainEntity?,
    val destinationNumber: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)

/**
 * cvv2, pin2 and expireDate are mutable and start as null. pin2 is an Int here, while the customer
 * path carries the second PIN as a String.
 */
class HubCardToCardConfirmRequestDomainEntity(
    val transactionId: String?,
    val sourcePan: String?,
    val shaparakHubCardIndex: String?,
    var cvv2: String? = null,
    var pin2: Int? = null,
    var expireDate: String? = null,
    val destinationNumber: String?,
    val amount: Long?,
    val sourceDescription: String?,
    val destinationDescription: String?,
)
