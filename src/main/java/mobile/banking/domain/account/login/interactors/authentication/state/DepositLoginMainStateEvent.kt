/*
 * The login screen's two requests: a login carrying its request entity, and a forgotten password,
 * which ForgetPasswordInteractor answers.
 */
package mobile.banking.domain.account.login.interactors.authentication.state

import mobile.banking.data.account.login.model.login.LoginRequestDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class DepositLoginMainStateEvent : StateEvent {
    data class LoginStateEvent(val loginRequest: LoginRequestDomainEntity) : DepositLoginMainStateEvent()

    data object ForgetPassword : DepositLoginMainStateEvent()
}
