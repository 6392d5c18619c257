/*
 * Runs the password change the bank demands after login. The screen sends a
 * ForceChangePasswordStateEvent, and the interactor emits a loading state, then success or error
 * from LoginRepository. A success carries a LoginResponseDomainEntity, so the screen can handle it
 * as it handles a login answer.
 */
package mobile.banking.domain.account.login.interactors.forcechangepassword

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.account.login.model.forcechangepassword.ForceChangePasswordRequestDomainEntity
import mobile.banking.data.account.login.model.login.LoginResponseDomainEntity
import mobile.banking.data.account.login.repository.abstraction.LoginRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

sealed class ForceChangeStateEvent : StateEvent {
    data class ForceChangePasswordStateEvent(val request: ForceChangePasswordRequestDomainEntity) : ForceChangeStateEvent()
}

sealed class ForceChangePasswordViewState : ViewState {
    data object None : ForceChangePasswordViewState()

    data object ForceChangePasswordError : ForceChangePasswordViewState()

    /** Changed and logged in with the new password; the answer says whether a second factor follows. */
    data class ForceChangePasswordSuccess(val forceChangePasswordResponseDomainEntity: LoginResponseDomainEntity) : ForceChangePasswordViewState()
}

class ForceChangePasswordInteractor @Inject constructor(
    private val application: Application,
    private val loginRepository: LoginRepository,
) {
    /**
     * Unlike LoginInteractor's login, this loading state carries no view state, and no username
     * preference is written here.
     */
    fun executeForceChangePassword(stateEvent: ForceChangeStateEvent.ForceChangePasswordStateEvent): Flow<DataState<ForceChangePasswordViewState>> = flow {
        emit(DataState.loading())
        // A failure shows the userMessage text with ForceChangePasswordError; a Loading result
        // emits nothing more.
        when (val result = loginRepository.forceChangePassword(stateEvent.request)) {
            is Result.Success -> emit(DataState.data(ForceChangePasswordViewState.ForceChangePasswordSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), ForceChangePasswordViewState.ForceChangePasswordError))
            Result.Loading -> Unit
        }
    }
}
