package mobile.banking.data.account.login.api.model.login

/**
 * Body of account/login. The password goes as typed; the server may also take it encrypted.
 */
class LoginRequestApiEntity(
    val username: String,
    val password: String,
    val rooted: Boolean,
    val deviceName: String,
    val loginType: String?,
    val location: String,
    val saveUsername: Boolean,
)

/**
 * Answer of account/login (and of account/force-change-password): the session's tokens and the
 * customer.
 */
open class LoginResponseApiEntity(
    val timestamp: Long? = null,
    val clientRequestId: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expireTimeInSecond: Long? = null,
    val sessionKey: String? = null,
    val customerNumber: String? = null,
    val nationalCode: String? = null,
    val customerType: String? = null,
    val mobileNumber: String? = null,
    val fullName: String? = null,
    val forceChangePassword: Boolean = false,
    val authorizationRequired: Boolean = false,
)
