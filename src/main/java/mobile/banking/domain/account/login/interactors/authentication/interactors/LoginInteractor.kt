/*
 * Logs the user in through LoginRepository and reports progress as a flow for the login screen: a
 * loading state, then one state made from the repository's Result. A success first records the
 * user in preferences, then picks the next screen from the answer's flags. An error gives the
 * userMessage text with LoginError, keeping the typed username.
 */
package mobile.banking.domain.account.login.interactors.authentication.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.account.login.repository.abstraction.LoginRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainStateEvent
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainViewState
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.data.account.login.model.login.LoginRequestDomainEntity
import mobile.banking.domain.account.login.model.SaveUserNameState
import mobile.banking.presentation.account.login.interaction.LoginInteractionManager
import mobile.banking.util.PreferenceUtil

class LoginInteractor @Inject constructor(
    private val application: Application,
    private val loginRepository: LoginRepository,
) {
    /**
     * A forced password change comes before a second factor; with neither the user is logged in.
     */
    fun executeLogin(stateEvent: DepositLoginMainStateEvent.LoginStateEvent): Flow<DataState<DepositLoginMainViewState>> = flow {
        emit(DataState.loading(DepositLoginMainViewState.LoginLoading))
        when (val result = loginRepository.login(stateEvent.loginRequest)) {
            is Result.Success -> {
                rememberUser(stateEvent.loginRequest)
                emit(
                    DataState.data(
                        when {
                            // The flags are checked in this order, so an answer with both flags
                            // set gives ForceChangedPassword, which carries none of the answer's
                            // data.
                            result.data.forceChangePassword -> DepositLoginMainViewState.ForceChangedPassword
                            result.data.authorizationRequired -> DepositLoginMainViewState.Authorization(result.data)
                            else -> DepositLoginMainViewState.LoginSuccess(result.data)
                        }
                    )
                )
            }

            is Result.Error -> emit(
                DataState.error(result.error.userMessage(application), DepositLoginMainViewState.LoginError(clearUserName = false))
            )

            // A Loading result emits nothing more, so the flow ends after the loading state.
            Result.Loading -> Unit
        }
    }

    /**
     * The username is kept for the next login when the user asked so, and forgotten when not.
     */
    private fun rememberUser(request: LoginRequestDomainEntity) {
        // This is written on every successful login, even when a password change or a second
        // factor is still due.
        PreferenceUtil.setBooleanValue(LoginInteractionManager.KEY_LOGGED_IN_BEFORE, true)
        when (request.saveUserNameState) {
            SaveUserNameState.Enabled -> PreferenceUtil.setStringValue(LoginInteractionManager.KEY_SAVED_USERNAME, request.username)
            // Disabled stores an empty string over the saved name; Hide leaves whatever was saved
            // before.
            SaveUserNameState.Disabled -> PreferenceUtil.setStringValue(LoginInteractionManager.KEY_SAVED_USERNAME, "")
            SaveUserNameState.Hide -> Unit
        }
    }
}
