package mobile.banking.data.card.inquiryname.model

/**
 * The card whose holder's name is asked of the bank.
 */
data class InquiryCardOwnerNameRequestDomainEntity(val cardNumber: String?, val helperCardNumber: String? = null)

data class InquiryCardOwnerNameResponseDomainEntity(val ownerName: String?)
