/*
 * Domain form of a login request. The repository sends saveUsername as true only when
 * saveUserNameState is Enabled, sends loginType by its enum name or as null, and sends
 * deviceLocation as the body's location.
 */
package mobile.banking.data.account.login.model.login

import mobile.banking.data.account.login.enums.LoginType
import mobile.banking.domain.account.login.model.SaveUserNameState

data class LoginRequestDomainEntity(
    val username: String,
    val password: String,
    val isRooted: Boolean,
    val deviceName: String,
    val loginType: LoginType?,
    val deviceLocation: String,
    val saveUserNameState: SaveUserNameState,
) {
    /** A login that leaves the saved username as it is (the widget's). */
    constructor(username: String, password: String, isRooted: Boolean, deviceName: String, loginType: LoginType?, location: String) :
        this(username, password, isRooted, deviceName, loginType, location, SaveUserNameState.Hide)
}
