package mobile.banking.data.account.login.api.model.otp

/**
 * The code goes to the mobile number the bank holds for the logged-in customer.
 */
class CallCoreOTPRequestApiEntity

class CallCoreOTPResponseApiEntity(
    val timestamp: Long? = null,
    val clientRequestId: String? = null,
    val expiresIn: Int? = null,
)

class VerifyCoreOTPRequestApiEntity(
    val userInput: String,
    val deviceName: String,
    val location: String,
)

class VerifyCoreOTPResponseApiEntity(
    val timestamp: Long? = null,
    val clientRequestId: String? = null,
)

/**
 * The code goes to a number the user gives, once the Shahkar registry confirms it is the
 * customer's.
 */
class CallShahkarOTPRequestApiEntity(
    val mobileNumber: String,
)

class CallShahkarOTPResponseApiEntity(
    val timestamp: Long? = null,
    val clientRequestId: String? = null,
    val expiresIn: Int? = null,
)

class VerifyShahkarOTPRequestApiEntity(
    val authorizationCode: String,
    val deviceName: String,
    val location: String,
)

class VerifyShahkarOTPResponseApiEntity(
    val timestamp: Long? = null,
    val clientRequestId: String? = null,
)
