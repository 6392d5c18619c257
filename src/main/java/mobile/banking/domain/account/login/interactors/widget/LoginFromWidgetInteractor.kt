package mobile.banking.domain.account.login.interactors.widget

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import mobile.banking.activity.FingerAuthenticationActivity
import mobile.banking.activity.GeneralActivity
import mobile.banking.domain.account.login.interactors.authentication.interactors.LoginInteractor
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainStateEvent
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainViewState
import mobile.banking.domain.state.DataState

/**
 * The card widget's fingerprint login: the deposit login, after which the widget's screen asks the
 * card's one-time PIN. A login that ends anywhere else (refused, a password change or a second
 * factor due) marks the widget failed.
 */
class LoginFromWidgetInteractor @Inject constructor(
    private val loginInteractor: LoginInteractor,
) {
    fun executeLogin(stateEvent: DepositLoginMainStateEvent.LoginStateEvent): Flow<DataState<DepositLoginMainViewState>> =
        loginInteractor.executeLogin(stateEvent).onEach { state ->
            val screen = GeneralActivity.lastActivity as? FingerAuthenticationActivity ?: return@onEach
            when (state.data) {
                null, DepositLoginMainViewState.LoginLoading -> Unit
                is DepositLoginMainViewState.LoginSuccess -> screen.getOtp()
                else -> screen.handleLoginFail()
            }
        }
}
