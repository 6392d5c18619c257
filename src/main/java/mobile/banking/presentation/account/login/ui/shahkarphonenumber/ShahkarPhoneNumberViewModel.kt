/*
 * Holds the phone number typed on the Shahkar login screen and sends it to the OTP request
 * interactor through the base view model's job launcher. On a successful response, it copies the
 * number into the navigation model restored from saved state. Input is frozen while progress is
 * shown. Helpers report whether Play Services and the SMS receive permission are available.
 */
package mobile.banking.presentation.account.login.ui.shahkarphonenumber

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import mobile.banking.domain.account.login.interactors.authorization.interactors.RequestShahkarOTPInteractor
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationStateEvent
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationViewState
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.PlayServicesUtil

@HiltViewModel
class ShahkarPhoneNumberViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val shahkarOTPInteractor: RequestShahkarOTPInteractor,
) : BaseViewModel<AuthorizationViewState, AuthorizationStateEvent>(application) {

    /**
     * Read from saved state under the navigation key; when nothing was passed, a default model is
     * created, so the later write of the mobile number still has a target.
     */
    val loginNavigationModel: DepositLoginNavigationModel =
        savedStateHandle.get<DepositLoginNavigationModel>("depositLoginNavigationKey") ?: DepositLoginNavigationModel()

    val hasMatchingSimCard = true

    private val _phoneNumber = MutableStateFlow(TextFieldValue())
    val phoneNumber: StateFlow<TextFieldValue> get() = _phoneNumber

    fun hasGooglePlayServices() = PlayServicesUtil.isGooglePlayServicesAvailable(application, 20)

    fun hasSmsPermission() = application.checkSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED

    /**
     * Every result first becomes the view state. Only an OTP success also records the currently
     * entered number, so screens that read the navigation model get the number that was submitted.
     */
    override fun handleNewData(data: AuthorizationViewState) {
        setViewState(data)
        when (data) {
            is AuthorizationViewState.RequestShahkarOTPSuccess -> {
                loginNavigationModel.mobileNumber = _phoneNumber.value.text
            }
            else -> Unit
        }
    }

    /**
     * Events other than the Shahkar OTP request produce no flow and are dropped without launching
     * anything.
     */
    override fun setStateEvent(stateEvent: AuthorizationStateEvent) {
        val job: Flow<DataState<AuthorizationViewState>>? = when (stateEvent) {
            is AuthorizationStateEvent.RequestShahkarOTPStateEvent -> shahkarOTPInteractor.executeRequestShahkarOTP(stateEvent)
            else -> null
        }
        if (job != null) {
            launchJob(stateEvent, job)
        }
    }

    override fun initNewViewState(): AuthorizationViewState {
        return AuthorizationViewState.None
    }

    fun setPhoneNumber(phoneNumber: TextFieldValue) {
        // Edits are ignored while a request is in progress and when the text would exceed 11
        // characters, so typing a twelfth digit leaves the field unchanged.
        if (shouldDisplayProgressBar.value || phoneNumber.text.length > 11)
            return
        viewModelScope.launch {
            _phoneNumber.emit(phoneNumber)
        }
    }

    /**
     * The request uses the text exactly as held in the flow, so whatever passed the length check
     * in setPhoneNumber is what gets sent.
     */
    fun fireStateEvent() {
        val event = AuthorizationStateEvent.RequestShahkarOTPStateEvent(phoneNumber.value.text)
        setStateEvent(event)
    }
}
