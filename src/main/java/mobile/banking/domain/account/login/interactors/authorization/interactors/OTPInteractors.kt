/*
 * Builds the flows for the second factor's one-time codes: requestOTP asks the bank to send a
 * code, and verifyOTP checks the code the user typed. Each of the four injected interactors binds
 * one LoginRepository call, core or Shahkar, to the matching builder and success state. Every flow
 * emits a loading state, makes its call once, then emits one success or error state.
 */
package mobile.banking.domain.account.login.interactors.authorization.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.account.login.model.otp.CallOTPResponseDomainEntity
import mobile.banking.data.account.login.repository.abstraction.LoginRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationStateEvent
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationViewState
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState

/**
 * A refusal of the bank ends the attempt (critical); a failed connection may be retried.
 */
private fun requestOTP(
    application: Application,
    call: suspend () -> Result<CallOTPResponseDomainEntity>,
    success: (CallOTPResponseDomainEntity) -> AuthorizationViewState,
): Flow<DataState<AuthorizationViewState>> = flow {
    emit(DataState.loading(AuthorizationViewState.RequestOTPLoading))
    // Codes 12164 and 408, the same two that userMessage turns into the connection message, give
    // RequestOTPNormalError; any other failure gives RequestOTPCriticalError. For example,
    // errorCode 408 lets the user retry, while 400 ends the attempt.
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(success(result.data)))
        is Result.Error -> emit(
            DataState.error(
                result.error.userMessage(application),
                if (result.error.errorCode == 12164 || result.error.errorCode == 408) AuthorizationViewState.RequestOTPNormalError
                else AuthorizationViewState.RequestOTPCriticalError
            )
        )
        // A Loading result emits nothing more, leaving the loading state as the last one.
        Result.Loading -> Unit
    }
}

/**
 * Unlike requestOTP, every failure here gives the one VerifyOTPError. Success is a fixed state
 * passed in, because the call returns Unit.
 */
private fun verifyOTP(
    application: Application,
    call: suspend () -> Result<Unit>,
    success: AuthorizationViewState,
): Flow<DataState<AuthorizationViewState>> = flow {
    emit(DataState.loading(AuthorizationViewState.VerifyOTPLoading))
    when (val result = call()) {
        is Result.Success -> emit(DataState.data(success))
        is Result.Error -> emit(DataState.error(result.error.userMessage(application), AuthorizationViewState.VerifyOTPError))
        Result.Loading -> Unit
    }
}

class RequestCoreOTPInteractor @Inject constructor(
    private val application: Application,
    private val loginRepository: LoginRepository,
) {
    fun executeOTPServiceCall(stateEvent: AuthorizationStateEvent.RequestCoreOTPStateEvent) =
        requestOTP(application, { loginRepository.requestCoreOTP() }) { AuthorizationViewState.RequestCoreOTPSuccess(it) }
}

class RequestShahkarOTPInteractor @Inject constructor(
    private val application: Application,
    private val loginRepository: LoginRepository,
) {
    /**
     * The event's mobile number is the one argument the Shahkar request takes.
     */
    fun executeRequestShahkarOTP(stateEvent: AuthorizationStateEvent.RequestShahkarOTPStateEvent) =
        requestOTP(application, { loginRepository.requestShahkarOTP(stateEvent.mobileNumber) }) {
            AuthorizationViewState.RequestShahkarOTPSuccess(it)
        }
}

class VerifyCoreOTPInteractor @Inject constructor(
    private val application: Application,
    private val loginRepository: LoginRepository,
) {
    fun executeVerifyCoreOTP(stateEvent: AuthorizationStateEvent.VerifyCoreOTPStateEvent) =
        verifyOTP(application, { loginRepository.verifyCoreOTP(stateEvent.request) }, AuthorizationViewState.VerifyCoreOTPSuccess)
}

class VerifyShahkarOTPInteractor @Inject constructor(
    private val application: Application,
    private val loginRepository: LoginRepository,
) {
    fun executeVerifyShahkarOTP(stateEvent: AuthorizationStateEvent.VerifyShahkarOTPStateEvent) =
        verifyOTP(application, { loginRepository.verifyShahkarOTP(stateEvent.request) }, AuthorizationViewState.VerifyShahkarOTPSuccess)
}
