/*
 * The Shahkar authorization code with the device's name and location.
 */
package mobile.banking.data.account.login.model.otp

data class VerifyShahkarOTPRequestDomainEntity(
    val authorizationCode: String,
    val deviceName: String,
    val deviceLocation: String,
)
