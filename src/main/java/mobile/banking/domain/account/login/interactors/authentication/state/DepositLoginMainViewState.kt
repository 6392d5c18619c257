package mobile.banking.domain.account.login.interactors.authentication.state

import mobile.banking.data.account.login.model.login.LoginResponseDomainEntity
import mobile.banking.domain.state.ViewState

/**
 * Where the login screen stands; the end states say which screen comes next.
 */
sealed class DepositLoginMainViewState : ViewState {
    data object None : DepositLoginMainViewState()

    /** The version change log is shown first. */
    data object ChangeLog : DepositLoginMainViewState()

    data object LoginLoading : DepositLoginMainViewState()

    data class LoginError(val clearUserName: Boolean) : DepositLoginMainViewState()

    /** Logged in: the services open. */
    data class LoginSuccess(val loginResponseDomainEntity: LoginResponseDomainEntity) : DepositLoginMainViewState()

    /** The bank asks for a second factor first. */
    data class Authorization(val loginResponseDomainEntity: LoginResponseDomainEntity) : DepositLoginMainViewState()

    /** The password must be changed first. */
    data object ForceChangedPassword : DepositLoginMainViewState()

    data object ForceUpdate : DepositLoginMainViewState()

    data object ForgetPasswordLoading : DepositLoginMainViewState()

    data object ForgetPasswordError : DepositLoginMainViewState()

    data object ForgetPasswordSuccess : DepositLoginMainViewState()
}
