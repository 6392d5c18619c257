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
)
