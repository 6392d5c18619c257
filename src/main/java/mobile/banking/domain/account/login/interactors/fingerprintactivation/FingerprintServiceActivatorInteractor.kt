/*
 * Asks the bank's fingerprint web service to enable fingerprint login for the session, and reports
 * the outcome as a flow: a loading state, then data or an error.
 */
package mobile.banking.domain.account.login.interactors.fingerprintactivation

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.account.login.api.abstraction.fingerprint.FingerprintWebService
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState

class FingerprintServiceActivatorInteractor @Inject constructor(
    private val application: Application,
    private val fingerprintWebService: FingerprintWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The bank turns the fingerprint service on for the session's user; the screen then checks the
     * typed credentials against the session's.
     */
    fun fingerprintActivation(
        stateEvent: FingerprintActivationStateEvent.ActivateServiceForFingerprintStateEvent
    ): Flow<DataState<FingerprintActivationViewState>> = flow {
        emit(DataState.loading())
        // Only the headers that headerMap builds from the application are sent, through
        // safeApiDataSourceCall with the injected IO dispatcher. Success sets
        // isFingerPrintServiceActivated to true. An error carries only the userMessage text,
        // leaving the flag null rather than false.
        when (val result = safeApiDataSourceCall(ioDispatcher) { fingerprintWebService.fingerprintActivation(headerMap(application)) }) {
            is Result.Success -> emit(DataState.data(FingerprintActivationViewState(isFingerPrintServiceActivated = true)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
            // A Loading result adds nothing after the first state.
            Result.Loading -> Unit
        }
    }
}
