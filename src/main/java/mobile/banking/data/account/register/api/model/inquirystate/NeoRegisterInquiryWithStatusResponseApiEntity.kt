/*
 * Registration state, plus whether the customer and mobile user already exist.
 */
package mobile.banking.data.account.register.api.model.inquirystate

data class NeoRegisterInquiryWithStatusResponseApiEntity(
    val state: String? = null,
    val customerExist: Boolean? = null,
    val mobileUserExist: Boolean? = null,
    val status: Boolean? = null,
    val resultMessage: String? = null,
)
