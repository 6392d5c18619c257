/*
 * Drives fingerprint login activation. Each state event selects one of two interactors, and the
 * resulting flow is handed to the base launchJob. Each result that arrives is merged into the
 * current view state and also posted in full through uiStateLiveData. Progress and response
 * messages from the base class are exposed as LiveData. A styled hint that embeds the customer id
 * is built once. fireStateEvent starts only the fingerprint-activation path.
 */
package mobile.banking.presentation.fingerprint

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.domain.account.login.interactors.fingerprintactivation.FingerprintActivationInteractor
import mobile.banking.domain.account.login.interactors.fingerprintactivation.FingerprintActivationStateEvent
import mobile.banking.domain.account.login.interactors.fingerprintactivation.FingerprintActivationViewState
import mobile.banking.domain.account.login.interactors.fingerprintactivation.FingerprintServiceActivatorInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.session.SessionData
import mobile.module.compose.theme.MobileBankColors

@HiltViewModel
class FingerPrintLoginViewModel @Inject constructor(
    private val application: Application,
    private val fingerprintServiceActivatorInteractor: FingerprintServiceActivatorInteractor
) : BaseViewModel<FingerprintActivationViewState, FingerprintActivationStateEvent>(application) {

    private val fingerprintActivationInteractor = FingerprintActivationInteractor()

    val activationHint: AnnotatedString = buildAnnotatedString {
        // The customer id is read from SessionData once, when the view model is constructed, so
        // later changes to it are not reflected.
        val message =
            application.getString(R.string.finger_tips_0, SessionData.getCustomerId())
        append(message)
        // The bold, coloured span runs from the first double quote through the last one inclusive.
        // For example, in 'Tap "Login" now' the quotes sit at indices 4 and 10, so the span is
        // start 4, end 11.
        val helperTipStartIndex = message.indexOf('"')
        val helperTipEndIndex = message.lastIndexOf('"') + 1
        addStyle(
            style = SpanStyle(
                color = MobileBankColors.valueColor,
                fontWeight = FontWeight.Bold
            ),
            start = helperTipStartIndex,
            end = helperTipEndIndex
        )
    }

    private val _uiStateLiveData = SingleLiveEvent<FingerprintActivationViewState>()
    val uiStateLiveData: LiveData<FingerprintActivationViewState>
        get() = _uiStateLiveData

    val shouldShowProgressDialogLiveData: LiveData<Boolean> =
        shouldDisplayProgressBar.asLiveData()
    val responseStateMessageLiveData: LiveData<ResponseStateMessage> =
        getResponseStateMessage().asLiveData()

    /**
     * Each non-null flag is copied onto the latest stored state, so a result that carries only one
     * flag keeps the other flag's earlier value. The second copy reads the state that the first
     * copy just set.
     */
    override fun handleNewData(data: FingerprintActivationViewState) {
        data.isFingerPrintServiceActivated?.let {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    isFingerPrintServiceActivated = data.isFingerPrintServiceActivated
                )
            )
        }
        data.isFingerPrintActivated?.let {
            setViewState(
                getCurrentViewStateOrNew().copy(
                    isFingerPrintActivated = data.isFingerPrintActivated
                )
            )
        }
        // The incoming data is posted unchanged, including any null flags. postValue allows this
        // call from a background thread.
        _uiStateLiveData.postValue(data)
    }

    override fun setStateEvent(stateEvent: FingerprintActivationStateEvent) {
        // This when is an expression, so it must be exhaustive. A new event subtype will not
        // compile until it gets a branch here.
        val flowStateEvent: Flow<DataState<FingerprintActivationViewState>> = when (stateEvent) {
            is FingerprintActivationStateEvent.ActivateServiceForFingerprintStateEvent ->
                fingerprintServiceActivatorInteractor.fingerprintActivation(stateEvent)

            is FingerprintActivationStateEvent.ActivateFingerprintStateEvent ->
                fingerprintActivationInteractor.activate()
        }
        launchJob(stateEvent = stateEvent, flowStateEvent = flowStateEvent)
    }

    override fun initNewViewState(): FingerprintActivationViewState =
        FingerprintActivationViewState()

    /**
     * Only the ActivateFingerprintStateEvent has a shortcut. The service-activation event has to
     * be passed to setStateEvent directly.
     */
    fun fireStateEvent() = setStateEvent(
        stateEvent = FingerprintActivationStateEvent.ActivateFingerprintStateEvent
    )
}
