/*
 * Wire bodies for issuing a card on a deposit, listing printed cards, asking for delivery and
 * activating a card; each response extends BaseResponseMessage.
 */
package mobile.banking.data.card.issue.api.model

import mobile.banking.rest.entity.BaseResponseMessage

class IssueNewCardRequestApiEntity(val depositNumber: String?)

class IssueNewCardResponseApiEntity(
    val cardNumber: String? = null,
    val expireDate: String? = null,
    val cvv2: String? = null,
    val pin2: String? = null,
) : BaseResponseMessage()

class IssueCardPhysicallyCardListResponseApiEntity(val cardList: List<String>? = null) : BaseResponseMessage()

class IssueCardDeliveryRequestApiEntity(
    val cardNumber: String?,
    val address: String?,
    val postalCode: String?,
    val commissionDepositNumber: String?,
)

class IssueCardDeliveryResponseApiEntity : BaseResponseMessage()

class IssueCardActivationRequestApiEntity(val cardNumber: String?, val deliverCode: String?)

/**
 * The first PIN arrives only in this activation response, next to the card number.
 */
class IssueCardActivationResponseApiEntity(val cardNumber: String? = null, val pin1: String? = null) : BaseResponseMessage()
