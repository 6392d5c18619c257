package mobile.banking.data.account.register.model.common

import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState

/**
 * Where a registration stands after a step, with what the bank knows of the person.
 */
data class NeoRegisterInquiryResultDomainEntity(
    val state: NeoRegisterAuthenticationState,
    val customerExist: Boolean? = null,
    val mobileUserExist: Boolean? = null,
    val status: Boolean? = null,
    val resultMessage: String? = null,
)
