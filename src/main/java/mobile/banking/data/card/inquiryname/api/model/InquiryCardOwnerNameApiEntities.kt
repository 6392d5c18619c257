/*
 * Request and response bodies for asking a card holder's name by card number.
 */
package mobile.banking.data.card.inquiryname.api.model

import mobile.banking.rest.entity.BaseResponseMessage

class InquiryCardOwnerNameRequestApiEntity(val cardNumber: String?)

class InquiryCardOwnerNameResponseApiEntity(val ownerName: String? = null) : BaseResponseMessage()
