/*
 * Carries verifyOTP's answer: the registration state parsed from the response, whether a customer
 * and a mobile user already exist, a status flag and a message.
 */
package mobile.banking.data.account.register.model.otp

import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState

data class NeoRegisterVerifyOTPResponseDomainEntity(
    val state: NeoRegisterAuthenticationState,
    val customerExist: Boolean? = null,
    val mobileUserExist: Boolean? = null,
    val status: Boolean? = null,
    val resultMessage: String? = null,
)
