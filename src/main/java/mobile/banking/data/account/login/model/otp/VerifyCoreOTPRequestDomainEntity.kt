/*
 * The user's typed code with the device's name and location.
 */
package mobile.banking.data.account.login.model.otp

data class VerifyCoreOTPRequestDomainEntity(
    val userInput: String,
    val deviceName: String,
    val deviceLocation: String,
)
