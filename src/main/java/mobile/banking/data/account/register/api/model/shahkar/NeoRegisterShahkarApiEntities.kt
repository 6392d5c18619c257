package mobile.banking.data.account.register.api.model.shahkar

data class NeoRegisterShahkarMobileNumberInquiryRequestApiEntity(
    val mobileNumber: String?,
    val nationalCode: String?,
)

/**
 * expireTime: seconds the code sent by SMS stays valid.
 */
data class NeoRegisterShahkarMobileNumberInquiryResponseApiEntity(
    val expireTime: Long? = null,
)
