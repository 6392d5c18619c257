/*
 * Answer of the logout call: its timestamp and request id.
 */
package mobile.banking.data.account.login.api.model.logout

class LogoutResponseApiEntity(
    val timestamp: Long? = null,
    val clientRequestId: String? = null,
)
