package mobile.banking.data.card.issue.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card the bank issued on a deposit, handed to the result screen; pin2 is the card's second
 * PIN for payments on the internet.
 */
@Parcelize
data class IssueNewCardResponseDomainEntity(
    val cardNumber: String?,
    val expireDate: String?,
    val cvv2: String?,
    val pin2: String?,
) : Parcelable

/**
 * The customer's cards that were printed and can be activated.
 */
data class IssueCardPhysicallyCardListResponseDomainEntity(val cardList: List<String>?)

/**
 * The card activated, with its first PIN for ATMs and card readers.
 */
@Parcelize
data class IssueCardActivationResponseDomainEntity(val cardNumber: String?, val pin1: String?) : Parcelable
