/*
 * Backs the deposit login screen: it keeps the username, password, password visibility and
 * save-username choice as state flows the UI observes, turns them into login or forgotten-password
 * events, and reacts to each resulting view state. setStateEvent picks an interactor flow for the
 * event and hands it to launchJob, and the resulting states come back through handleNewData. A
 * flag shared through the interaction manager, shouldResetLayoutAfterNavigation, is set after
 * login success, authorization, forced password change or forced update. While it is set, card
 * activation and the fingerprint prompt are blocked, until onStart restores the fields and clears
 * it. Lifecycle callbacks refresh the fingerprint and first-login flags, reload settings, and open
 * or dismiss the fingerprint prompt.
 */
package mobile.banking.presentation.account.login.ui.main

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mob.banking.android.R
import mobile.banking.data.account.login.enums.LoginType
import mobile.banking.data.account.login.model.login.LoginRequestDomainEntity
import mobile.banking.data.account.login.model.login.LoginResponseDomainEntity
import mobile.banking.domain.account.login.interactors.authentication.interactors.LoginInteractor
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainStateEvent
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainStateEvent.LoginStateEvent
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainViewState
import mobile.banking.domain.account.login.interactors.forgetpassword.ForgetPasswordInteractor
import mobile.banking.domain.account.login.model.SaveUserNameState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.entity.manager.EntityManager
import mobile.banking.presentation.account.login.interaction.LoginInteractionManager
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.account.login.navigation.DepositLoginScreens
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.session.SessionData
import mobile.banking.util.DeviceUtil
import mobile.banking.util.DialogUtils
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.RootUtil
import mobile.module.compose.components.TextContentState

@HiltViewModel
class DepositLoginMainViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val loginInteractor: LoginInteractor,
    private val forgetPasswordInteractor: ForgetPasswordInteractor
) : BaseViewModel<DepositLoginMainViewState, DepositLoginMainStateEvent>(application),
    DefaultLifecycleObserver {

    /**
     * Set to true only when a ForgetPasswordSuccess state arrives; nothing in this class sets it
     * back to false.
     */
    var hasForgottenPassword: Boolean = false
        private set

    /**
     * Built from the saved state handle; several fields below take their starting values from it
     * once, at construction.
     */
    private val interactionManager: LoginInteractionManager =
        LoginInteractionManager(application, savedStateHandle)

    val isFromNeobank = interactionManager.isFromNeobankBusiness()

    private val _username = MutableStateFlow(TextFieldValue(interactionManager.defaultUsername))
    private val _loginNavigationModel: MutableStateFlow<DepositLoginNavigationModel> =
        MutableStateFlow(DepositLoginNavigationModel())
    val loginNavigationModel: StateFlow<DepositLoginNavigationModel> = _loginNavigationModel
    val username: StateFlow<TextFieldValue> = _username
    private val _showPasswordChars = MutableStateFlow(false)
    val showPasswordChars: StateFlow<Boolean> = _showPasswordChars
    private val _password = MutableStateFlow(TextFieldValue(""))
    val password: StateFlow<TextFieldValue> = _password
    /**
     * Starts masked when a default username exists, so a remembered username is hidden until the
     * user edits it (see setUsername).
     */
    private val _maskUsername = MutableStateFlow(interactionManager.defaultUsername.isNotEmpty())
    val maskUsername: StateFlow<Boolean> = _maskUsername
    /**
     * Starts as Hide and becomes Enabled or Disabled only after setSaveUsernameState is called;
     * the current value is sent with every login request.
     */
    private val _saveUsernameState = MutableStateFlow(SaveUserNameState.Hide)
    val saveUsernameState: StateFlow<SaveUserNameState> = _saveUsernameState
    val firstLoginHint: AnnotatedString = interactionManager.loginHintText
    private val _hasFingerprintLogin = MutableStateFlow(interactionManager.fingerprintVisibility)
    val hasFingerprintLogin: StateFlow<Boolean> = _hasFingerprintLogin

    private val _isFirstLogin = MutableStateFlow(interactionManager.isFirstLogin())
    val isFirstLogin: StateFlow<Boolean> = _isFirstLogin

    // Always emits false; failures are only logged.
    val hasNeoBank: Flow<Boolean> = combine(isFirstLogin) { false }
        .catch { e -> Log.e("checkNeoBankVisibilityOnLoginException", e.message) }

    private val _hasPassedNeoBirthDayConfirmed = MutableStateFlow(false)
    val hasPassedNeoBirthDayConfirmed = _hasPassedNeoBirthDayConfirmed.asStateFlow()


    /**
     * Overwritten by setStateEvent whenever a login request carries a type, then copied into the
     * navigation models, so it reflects the most recent login attempt.
     */
    var loginType = LoginType.USERNAME_AND_PASSWORD

    private val _forgottenPasswordTextState = MutableStateFlow<TextContentState>(TextContentState.None)
    val forgottenPasswordTextState = _forgottenPasswordTextState.asStateFlow()

    /**
     * Starting in ChangeLog also keeps openFingerprintDialog from showing the prompt while that
     * state is current.
     */
    override fun initNewViewState(): DepositLoginMainViewState {
        return if (interactionManager.showChangeLog()) {
            DepositLoginMainViewState.ChangeLog
        } else {
            DepositLoginMainViewState.None
        }
    }

    /**
     * The state is stored first, then each case applies its side effects; the three cases that
     * leave the screen set the reset flag so onStart restores the fields on return.
     */
    override fun handleNewData(data: DepositLoginMainViewState) {
        setViewState(data)
        when (data) {
            DepositLoginMainViewState.ForceChangedPassword -> {
                // Called before clearPassword so the model is built from the typed password;
                // swapping the two calls could capture an empty one.
                createLoginNavigationModel()
                clearPassword()
                interactionManager.shouldResetLayoutAfterNavigation.value = true
            }

            DepositLoginMainViewState.LoginLoading -> Unit

            is DepositLoginMainViewState.LoginError -> {
                if (data.clearUserName) {
                    // setUsername ignores this while the progress bar is still showing, so the
                    // username is cleared only if loading has already ended.
                    setUsername(TextFieldValue(""))
                }
            }

            is DepositLoginMainViewState.LoginSuccess -> {
                clearPassword()
                interactionManager.shouldResetLayoutAfterNavigation.value = true
                // Lowered only for this screen instance; onStart reads the value again from the
                // interaction manager.
                _isFirstLogin.value = false
            }

            DepositLoginMainViewState.None -> Unit

            is DepositLoginMainViewState.Authorization -> {
                // Same ordering as the forced-change case: the model reads the password before it
                // is cleared.
                createLoginNavigationModel(data.loginResponseDomainEntity)
                clearPassword()
                interactionManager.shouldResetLayoutAfterNavigation.value = true
            }

            DepositLoginMainViewState.ChangeLog -> Unit
            DepositLoginMainViewState.ForgetPasswordError -> {
                _forgottenPasswordTextState.value = TextContentState.None
            }

            DepositLoginMainViewState.ForgetPasswordLoading -> {
                _forgottenPasswordTextState.value = TextContentState.Loading
            }

            is DepositLoginMainViewState.ForgetPasswordSuccess -> {
                _forgottenPasswordTextState.value = TextContentState.None
                hasForgottenPassword = true
            }

            DepositLoginMainViewState.ForceUpdate -> {
                clearPassword()
                interactionManager.shouldResetLayoutAfterNavigation.value = true
            }
        }
    }

    /**
     * Login and forgotten-password events each map to their own interactor flow, and both go
     * through launchJob.
     */
    override fun setStateEvent(stateEvent: DepositLoginMainStateEvent) {
        val flow = when (stateEvent) {
            is LoginStateEvent -> {
                // Any open dialog is dismissed before a login starts.
                DialogUtils.dismissDialog()
                // A request without a type leaves the previous loginType unchanged.
                stateEvent.loginRequest.loginType?.let { type ->
                    loginType = type
                }
                loginInteractor.executeLogin(stateEvent)
            }

            DepositLoginMainStateEvent.ForgetPassword -> {
                forgetPasswordInteractor(stateEvent)
            }
        }

        launchJob(stateEvent, flow)
    }

    /**
     * Edits are dropped while loading. Any change to the text unmasks a masked username. The
     * stored text is trimmed, so " ab12 " is kept as "ab12" with its selection unchanged.
     */
    fun setUsername(username: TextFieldValue) {
        viewModelScope.launch {
            if (shouldDisplayProgressBar.value) return@launch
            if (username.text != _username.value.text && maskUsername.value) {
                _maskUsername.emit(false)
            }

            _username.emit(username.copy(text = username.text.trim()))
        }
    }

    fun setPassword(password: TextFieldValue) {
        viewModelScope.launch {
            if (!shouldDisplayProgressBar.value) _password.emit(password)
        }
    }

    private fun clearPassword() {
        viewModelScope.launch { _password.emit(TextFieldValue("")) }
    }

    /**
     * Each call flips visibility, so two calls restore the original state.
     */
    fun setPasswordCharsVisibility() {
        _showPasswordChars.value = !_showPasswordChars.value
    }

    fun setSaveUsernameState(enabled: Boolean) {
        viewModelScope.launch {
            _saveUsernameState.emit(
                if (enabled) SaveUserNameState.Enabled
                else SaveUserNameState.Disabled
            )
        }
    }

    /**
     * Returns null while loading or while a layout reset is pending, so a tap is ignored then.
     * With no configured destination, general user data is cleared and the caller gets the info
     * message together with the activation-code request screen; otherwise the configured
     * destination is returned directly.
     */
    fun getCardActivationRoute(): CardActivationNavigationResult? {
        if (shouldDisplayProgressBar.value || interactionManager.shouldResetLayoutAfterNavigation.value) return null
        val cardServicesDestination = interactionManager.cardServicesDestination
        return if (cardServicesDestination == null) {
            val msg = application.getString(R.string.payment_service_setting_info_message)
            clearGeneralUserData()
            CardActivationNavigationResult.AlternativeWithInfo(
                msg,
                DepositLoginScreens.CardActivationCodeRequest
            )
        } else {
            CardActivationNavigationResult.Direct(
                cardServicesDestination
            )
        }
    }

    /**
     * The first preference key is built per customer, for example "hideSupportedBank-" followed by
     * the current customer number.
     */
    private fun clearGeneralUserData() {
        PreferenceUtil.setBooleanValue(
            "hideSupportedBank-" + SessionData.customerNumber, false
        )
        PreferenceUtil.setBooleanValue(
            "key_card_services_login_before", false
        )
        SessionData.deActiveGeneralUser()
    }

    /**
     * An already visible prompt is dismissed first, so each call starts a new one. The prompt
     * opens only outside ChangeLog, when nothing is loading, no dialog is showing and no reset is
     * pending. Exceptions are logged and the call does nothing else.
     */
    fun openFingerprintDialog() {
        try {
            if (interactionManager.isFingerPrintVisible()) {
                interactionManager.dismissAuthenticationVisibility()
            }
            if (getCurrentViewStateOrNew() != DepositLoginMainViewState.ChangeLog && !shouldDisplayProgressBar.value && !DialogUtils.isShowingDialog()) {
                if (!interactionManager.shouldResetLayoutAfterNavigation.value) {
                    interactionManager.openFingerprintDialog(
                        onFingerprintAuthenticated = { username, password ->
                            try {
                                // A successful scan logs in with the returned credentials and type
                                // FINGERPRINT, not with the text fields.
                                setStateEvent(
                                    LoginStateEvent(
                                        createLoginRequest(
                                            username,
                                            password,
                                            LoginType.FINGERPRINT
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                Log.e("openFingerprintDialog", e.message)
                            }
                        },
                        onError = { error ->
                            error?.let {
                                dataChannelManager.responseMessageStack.add(
                                    ResponseStateMessage(
                                        response = Response(
                                            message = error,
                                            uiComponentType = UIComponentType.Dialog,
                                            messageType = MessageType.Error
                                        )
                                    )
                                )
                            }
                        }
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("openFingerprintDialog", e.message)
        }
    }

    /**
     * Reads the fields at the moment of the call, so text the user has not yet committed through
     * setUsername or setPassword is not included.
     */
    fun fireStateEvent(loginType: LoginType) {
        val stateEvent = LoginStateEvent(
            createLoginRequest(
                username = username.value.text,
                password = password.value.text,
                loginType = loginType
            )
        )
        setStateEvent(stateEvent)
    }

    /**
     * Starts from the server response when there is one, otherwise from an empty model, and always
     * overrides credentials and type with the current field values.
     */
    private fun createLoginNavigationModel(loginResponseDomainEntity: LoginResponseDomainEntity?) {
        viewModelScope.launch {
            val loginNavigationModel =
                loginResponseDomainEntity?.toLoginNavigationModel() ?: DepositLoginNavigationModel()
            val model =
                loginNavigationModel.copy(
                    username = username.value.text,
                    password = password.value.text,
                    loginType = loginType
                )
            _loginNavigationModel.emit(model)
        }
    }

    private fun createLoginNavigationModel() {
        viewModelScope.launch {
            val loginNavigationModel = DepositLoginNavigationModel(
                username = username.value.text,
                password = password.value.text,
                loginType = loginType
            )
            _loginNavigationModel.emit(loginNavigationModel)
        }
    }

    /**
     * Root status, device name and location are sampled each time a request is built, not cached.
     */
    private fun createLoginRequest(
        username: String,
        password: String,
        loginType: LoginType
    ): LoginRequestDomainEntity {
        return LoginRequestDomainEntity(
            username = username,
            password = password,
            isRooted = RootUtil.isDeviceRooted(),
            deviceName = DeviceUtil.getDeviceName(application),
            loginType = loginType,
            deviceLocation = DeviceUtil.getDeviceLocation(application),
            saveUserNameState = saveUsernameState.value
        )
    }

    /**
     * setPassword runs in its own coroutine and is skipped while loading, so the password may stay
     * filled in that case. The username and its mask return to the defaults, and the reset flag is
     * cleared last.
     */
    private suspend fun resetLayout() {
        setPassword(TextFieldValue(""))
        _username.emit(TextFieldValue(interactionManager.defaultUsername))
        _maskUsername.emit(interactionManager.defaultUsername.isNotEmpty())
        interactionManager.shouldResetLayoutAfterNavigation.value = false
    }

    /**
     * Flags are read again on every start because they can change while another screen is on top;
     * the layout is restored only after one of the leaving states set the flag.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        viewModelScope.launch {
            _hasFingerprintLogin.emit(interactionManager.fingerprintVisibility)
            _isFirstLogin.emit(interactionManager.isFirstLogin())
            if (interactionManager.shouldResetLayoutAfterNavigation.value) {
                resetLayout()
            }
            updateNeoBankHasPassedBirthday()
        }
    }

    /**
     * Settings are reloaded before checking whether fingerprint is the default method, so a change
     * made elsewhere takes effect when the screen resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        EntityManager.getInstance().settingManager.loadSetting("")
        EntityManager.getInstance().fingerprintManager.loadSetting(false)
        if (interactionManager.isFingerPrintDefaultLoginMethod() && !interactionManager.shouldResetLayoutAfterNavigation.value) {
            openFingerprintDialog()
        }
    }

    /**
     * Hides the prompt when the screen pauses; onResume can open it again.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        interactionManager.dismissAuthenticationVisibility()
    }

    /**
     * Progress and completion show up through forgottenPasswordTextState and hasForgottenPassword
     * via handleNewData.
     */
    fun onForgottenPasswordClicked() {
        setStateEvent(
            DepositLoginMainStateEvent.ForgetPassword
        )
    }

    private fun updateNeoBankHasPassedBirthday() {}
}
