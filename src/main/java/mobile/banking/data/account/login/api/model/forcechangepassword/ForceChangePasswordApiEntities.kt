package mobile.banking.data.account.login.api.model.forcechangepassword

import mobile.banking.data.account.login.api.model.login.LoginResponseApiEntity

class ForceChangePasswordRequestApiEntity(
    val username: String?,
    val currentPassword: String,
    val newPassword: String,
    val confirmPassword: String,
    val rooted: Boolean,
    val deviceName: String,
    val loginType: String?,
    val location: String,
)

/**
 * The change logs the user in with the new password, so the answer is a login's.
 */
class ForceChangePasswordResponseApiEntity : LoginResponseApiEntity()
