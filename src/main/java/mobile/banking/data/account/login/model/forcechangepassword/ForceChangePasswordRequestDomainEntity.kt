/*
 * Domain form of a forced password change; the repository sends loginType by name and stores
 * newPassword as the session's password.
 */
package mobile.banking.data.account.login.model.forcechangepassword

import mobile.banking.data.account.login.enums.LoginType

data class ForceChangePasswordRequestDomainEntity(
    val username: String?,
    val currentPassword: String,
    val newPassword: String,
    val confirmPassword: String,
    val rooted: Boolean,
    val deviceName: String,
    val loginType: LoginType?,
    val location: String,
)
