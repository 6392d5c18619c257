/*
 * Drives a forced password-change screen: it holds the current, new and confirm password fields
 * and their show/hide flags as state flows for the UI, sends the change request through the
 * interactor, and copies the returned customer details into the navigation model from saved state.
 * fireStateEvent reads the fields, records the confirm text in submittedPassword, builds the
 * request with device details and passes an event to setStateEvent, which turns it into an
 * interactor flow for the base class's launchJob. handleNewData publishes each view state it
 * receives and, only on success, fills the navigation model.
 */
package mobile.banking.presentation.account.login.ui.changepassword

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mobile.banking.data.account.login.model.forcechangepassword.ForceChangePasswordRequestDomainEntity
import mobile.banking.domain.account.login.interactors.forcechangepassword.ForceChangePasswordInteractor
import mobile.banking.domain.account.login.interactors.forcechangepassword.ForceChangePasswordViewState
import mobile.banking.domain.account.login.interactors.forcechangepassword.ForceChangeStateEvent
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.DeviceUtil
import mobile.banking.util.RootUtil

@HiltViewModel
class ForceChangePasswordViewModel @Inject constructor(private val application: Application,
                                                       savedStateHandle: SavedStateHandle,
                                                       private val forceChangePasswordInteractor: ForceChangePasswordInteractor,
):
    BaseViewModel<ForceChangePasswordViewState, ForceChangeStateEvent>(application) {

    /**
     * Read once at construction; if the key is missing this is null, so the request carries a null
     * username and login type and a success has no model to update. The object is changed in place
     * on success.
     */
    val loginNavigationModel = savedStateHandle.get<DepositLoginNavigationModel>("depositLoginNavigationKey")

    /**
     * Empty until fireStateEvent runs; after that it holds the confirm text from the most recent
     * send.
     */
    private var submittedPassword: String = ""

    /**
     * TextFieldValue keeps the cursor and selection along with the text; only the text is sent.
     */
    private val _currentPassword: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    val currentPassword: StateFlow<TextFieldValue>
        get() = _currentPassword

    private val _newPassword: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    val newPassword: StateFlow<TextFieldValue>
        get() = _newPassword

    private val _confirmPassword: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    val confirmPassword: StateFlow<TextFieldValue>
        get() = _confirmPassword

    /**
     * All three visibility flags start false, so the characters begin hidden.
     */
    private val _showCurrentPassword = MutableStateFlow(false)
    val showCurrentPasswordChars: StateFlow<Boolean>
        get() = _showCurrentPassword

    private val _showNewPasswordChars = MutableStateFlow(false)
    val showNewPasswordChars: StateFlow<Boolean>
        get() = _showNewPasswordChars

    private val _showConfirmPasswordChars = MutableStateFlow(false)
    val showConfirmPasswordChars: StateFlow<Boolean>
        get() = _showConfirmPasswordChars

    /**
     * The view state is set before the branch, so every state, including None and non-success
     * states, reaches the UI, while only success touches the navigation model.
     */
    override fun handleNewData(data: ForceChangePasswordViewState) {

        setViewState(data)

        when(data) {
            is ForceChangePasswordViewState.ForceChangePasswordSuccess -> {
                val forceChangePasswordResponseDomainEntity = data.forceChangePasswordResponseDomainEntity
                loginNavigationModel?.let {
                    // The password is the confirm field value captured when the request was sent,
                    // so edits made while the call is in flight are not stored.
                    loginNavigationModel.password = submittedPassword
                    loginNavigationModel.customerNumber = forceChangePasswordResponseDomainEntity.customerNumber
                    loginNavigationModel.nationalCode = forceChangePasswordResponseDomainEntity.nationalCode
                    loginNavigationModel.customerType = forceChangePasswordResponseDomainEntity.customerType
                    loginNavigationModel.mobileNumber = forceChangePasswordResponseDomainEntity.mobileNumber
                    loginNavigationModel.fullName = forceChangePasswordResponseDomainEntity.fullName
                }
            }
            else -> {}
        }
    }

    /**
     * The when has a single branch, one for each event type, and hands the interactor's flow
     * together with its event to launchJob.
     */
    override fun setStateEvent(stateEvent: ForceChangeStateEvent) {
        val job: Flow<DataState<ForceChangePasswordViewState>> = when(stateEvent) {
            is ForceChangeStateEvent.ForceChangePasswordStateEvent -> {
                forceChangePasswordInteractor.executeForceChangePassword(stateEvent)
            }
        }

        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): ForceChangePasswordViewState {
        return ForceChangePasswordViewState.None
    }

    /**
     * Unlike the new and confirm fields, the current password has no length limit.
     */
    fun setCurrentPassword(password: TextFieldValue) {
        viewModelScope.launch {
            _currentPassword.emit(password)
        }
    }

    fun setNewPassword(password: TextFieldValue) {
        // Input longer than 16 characters is ignored, not cut down: a paste that makes the text 20
        // characters long leaves the previous value in place, while 16 characters are accepted.
        if (password.text.length <= 16) {
            viewModelScope.launch {
                _newPassword.emit(password)
            }
        }
    }

    fun setConfirmPassword(password: TextFieldValue) {
        if (password.text.length <= 16) {
            viewModelScope.launch {
                _confirmPassword.emit(password)
            }
        }
    }

    fun setCurrentPasswordCharsVisibility() {
        // Each call flips the flag, so two calls restore the previous visibility.
        _showCurrentPassword.value = _showCurrentPassword.value.not()
    }

    fun setNewPasswordCharsVisibility() {
        _showNewPasswordChars.value = _showNewPasswordChars.value.not()
    }

    fun setConfirmPasswordCharsVisibility() {
        _showConfirmPasswordChars.value = _showConfirmPasswordChars.value.not()
    }

    fun fireStateEvent() {
        // The snapshot is taken before the request is built, so the request and the later success
        // handler use the same confirm text.
        submittedPassword = confirmPassword.value.text
        // The rooted flag, device name and location are gathered at send time, on each call.
        val forceChangePasswordRequestDomainEntity = ForceChangePasswordRequestDomainEntity(username = loginNavigationModel?.username,
            currentPassword = currentPassword.value.text,
            newPassword = newPassword.value.text,
            confirmPassword = submittedPassword,
            rooted = RootUtil.isDeviceRooted(),
            deviceName = DeviceUtil.getDeviceName(application),
            loginType = loginNavigationModel?.loginType,
            location = DeviceUtil.getDeviceLocation(application))

        setStateEvent(ForceChangeStateEvent.ForceChangePasswordStateEvent(forceChangePasswordRequestDomainEntity))
    }

}
