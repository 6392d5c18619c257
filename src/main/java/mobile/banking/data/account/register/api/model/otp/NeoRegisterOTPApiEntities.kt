/*
 * The registration's OTP code, and an answer that reports the state reached and which accounts
 * already exist.
 */
package mobile.banking.data.account.register.api.model.otp

data class VerifyOTPRequestApiEntity(
    val otp: String?,
)

data class NeoBankVerifyOTPResponseApiEntity(
    val state: String? = null,
    val customerExist: Boolean? = null,
    val mobileUserExist: Boolean? = null,
    val status: Boolean? = null,
    val resultMessage: String? = null,
)
