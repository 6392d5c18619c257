package mobile.banking.data.account.login.model.otp

/**
 * A sent code's lifetime in seconds.
 */
data class CallOTPResponseDomainEntity(
    val expiresIn: Int?,
)
