/*
 * Holds the two code steps of registration, both built on neoRegisterFlow and both emitting
 * NeoRegisterVerifyOTPViewState. Verifying sends the typed code and wraps the bank's answer in
 * VerifyOTPSuccess, with no loading or error view state. Resending repeats the mobile number
 * inquiry and names its own loading and error states, so a screen can tell a resend's progress and
 * failure from a verify's. The new expiry time comes back in ResendOTPSuccess.
 */
package mobile.banking.domain.account.register.interactors.otp

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.otp.state.NeoRegisterOTPStateEvent
import mobile.banking.domain.account.register.interactors.otp.state.NeoRegisterVerifyOTPViewState
import mobile.banking.domain.state.DataState

class NeoRegisterVerifyOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterOTPStateEvent.NeoRegisterVerifyOTP): Flow<DataState<NeoRegisterVerifyOTPViewState>> =
        neoRegisterFlow(application, { repository.verifyOTP(stateEvent.otp) }) {
            NeoRegisterVerifyOTPViewState.VerifyOTPSuccess(it)
        }
}

/**
 * A new code is asked for with the same Shahkar inquiry that sent the first one.
 */
class NeoRegisterResendOTPInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    /**
     * The mobile number and national code may be null, as the event allows, and are passed on as
     * they are.
     */
    operator fun invoke(stateEvent: NeoRegisterOTPStateEvent.NeoRegisterReSendOTP): Flow<DataState<NeoRegisterVerifyOTPViewState>> =
        neoRegisterFlow(
            application,
            { repository.mobileNumberInquiry(stateEvent.mobileNumber, stateEvent.nationalCode) },
            loading = NeoRegisterVerifyOTPViewState.ResendOTPLoading,
            error = NeoRegisterVerifyOTPViewState.ResendOTPError,
        ) { NeoRegisterVerifyOTPViewState.ResendOTPSuccess(it) }
}
