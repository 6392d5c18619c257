/*
 * Drives an OTP verification screen in a registration flow, holding the typed code, a resend
 * countdown and the navigation model passed between screens. The navigation model read from the
 * saved state sets both the first countdown length and the mobile number shown in the hint. Verify
 * and resend requests go through setStateEvent to the matching interactor. handleNewData takes the
 * resulting view states, restarts or stops the countdown, and on a successful verify copies the
 * response into neoNavigationModel. getNextNeobankScreen then maps the returned authentication
 * state to the next screen.
 */
package mobile.banking.presentation.account.register.ui.verifyotp

import android.app.Application
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.data.account.register.enums.NeoRegisterAuthenticationState
import mobile.banking.data.account.register.model.otp.NeoRegisterVerifyOTPResponseDomainEntity
import mobile.banking.domain.account.register.interactors.otp.NeoRegisterResendOTPInteractor
import mobile.banking.domain.account.register.interactors.otp.NeoRegisterVerifyOTPInteractor
import mobile.banking.domain.account.register.interactors.otp.state.NeoRegisterOTPStateEvent
import mobile.banking.domain.account.register.interactors.otp.state.NeoRegisterVerifyOTPViewState
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.account.register.navigation.NeoBankRegisterScreens
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.banking.util.PlayServicesUtil
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.widgets.TimerState

@HiltViewModel
class ShakarVerifyOtpViewModel @Inject constructor(
    private val application: Application,
    stateHandle: SavedStateHandle,
    private val verifyOTPInteractor: NeoRegisterVerifyOTPInteractor,
    private val resendOTPInteractor: NeoRegisterResendOTPInteractor,
) : BaseViewModel<NeoRegisterVerifyOTPViewState, NeoRegisterOTPStateEvent>(application) {

    /**
     * The model as received under "neobankNavigationKey", or a default one when the key is absent;
     * it is never reassigned after init, unlike neoNavigationModel.
     */
    private val prevNeoNavigationModel: NeobankNavigationModel
    var neoNavigationModel: NeobankNavigationModel

    init {
        prevNeoNavigationModel =
            stateHandle.get<NeobankNavigationModel>("neobankNavigationKey")
                ?: NeobankNavigationModel()

        // Starts equal to the received model and is replaced by a copy holding the verify response
        // in handleNewData.
        neoNavigationModel = prevNeoNavigationModel
    }

    val hasMatchingSimCard: Boolean = true

    /**
     * Countdown length in seconds; a null otpExpireTime gives 0, so the first timer finishes at
     * once and the state becomes Idle.
     */
    private val timerExpireTime = MutableStateFlow(prevNeoNavigationModel.otpExpireTime ?: 0L)
    private val _timerState = MutableStateFlow(TimerState.Show)
    val timerState = _timerState.asStateFlow()

    private val _remainedTime = MutableStateFlow(timerExpireTime.value.toString())
    val remainedTime = _remainedTime.asStateFlow()

    private var activeTimer: CountDownTimer? = null

    // Starts a new countdown each time the expire time (in seconds) changes
    val countDownTimer = combine(timerExpireTime) { _ ->
        activeTimer?.cancel()
        // For an expire time of 90 this counts 90000 ms in 1000 ms steps, so the first tick shows
        // formatElapsedTime(90) = "01:30"; integer division truncates, so 89999 ms shows "01:29".
        activeTimer = object : CountDownTimer(timerExpireTime.value * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _remainedTime.tryEmit(DateUtils.formatElapsedTime(millisUntilFinished / 1000))
            }

            override fun onFinish() {
                // Resetting to 0 means a later resend that returns the same duration still counts
                // as a new value and restarts the timer. The 0 itself starts a zero-length timer
                // whose onFinish emits 0 again, which the StateFlow drops as unchanged, so this
                // does not loop.
                timerExpireTime.tryEmit(0L)
                _timerState.tryEmit(TimerState.Idle)
                _remainedTime.tryEmit(DateUtils.formatElapsedTime(0))
            }
        }.start()
    }.catch { e ->
        Log.e("timerExpireTimeException", e.message)
        // On an error the countdown is cleared and the resend control returns to Idle rather than
        // staying stuck on Show.
        timerExpireTime.tryEmit(0L)
        _timerState.tryEmit(TimerState.Idle)
    }.onCompletion {
        // Stops a running timer when viewModelScope ends collection, so callbacks do not outlive
        // the view model.
        activeTimer?.cancel()
    }.launchIn(viewModelScope)

    private val _otp = MutableStateFlow(TextFieldValue(""))
    val otp = _otp.asStateFlow()

    val authenticationHintText = buildAnnotatedString {
        val text = application.getString(R.string.login_otp_hint, prevNeoNavigationModel.mobile ?: "")
        // Both indices come from indexOfFirst, so the transparent span below covers a single
        // character at the first 'a'.
        val indexOfA = text.indexOfFirst { it == 'a' }
        val lastIndexOfA = text.indexOfFirst { it == 'a' }
        append(text)
        // Fixed character range 23 to 35, end exclusive, cut at the end of a shorter hint.
        addStyle(
            SpanStyle(
                color = MobileBankColors.valueColor,
                fontWeight = FontWeight.Bold
            ), 23, minOf(35, text.length)
        )

        addStyle(
            style = SpanStyle(
                color = Color.Transparent,
                fontWeight = FontWeight.Medium,
            ), start = indexOfA,
            end = lastIndexOfA + 1
        )
    }

    fun hasGooglePlayServices() =
        PlayServicesUtil.isGooglePlayServicesAvailable(application, MIN_PLAY_SERVICES)

    companion object {
        private const val MIN_PLAY_SERVICES = 20
    }

    /**
     * Stores the new view state first, then applies the side effects for that state; other states
     * only change the view state.
     */
    override fun handleNewData(data: NeoRegisterVerifyOTPViewState) {
        setViewState(data)
        when (data) {
            NeoRegisterVerifyOTPViewState.None -> {
            }

            NeoRegisterVerifyOTPViewState.ResendOTPError -> {
                _timerState.tryEmit(TimerState.Idle)
            }

            is NeoRegisterVerifyOTPViewState.ResendOTPSuccess -> {
                // Writing a new value makes countDownTimer cancel the old timer and start one for
                // the returned number of seconds; a null expire time gives 0, so the timer ends at
                // once.
                timerExpireTime.value = data.expireTime ?: 0L
                _timerState.tryEmit(TimerState.Show)
            }

            NeoRegisterVerifyOTPViewState.ResendOTPLoading -> {
                _timerState.tryEmit(TimerState.Loading)
            }

            is NeoRegisterVerifyOTPViewState.VerifyOTPSuccess -> {
                // Only the verify result fields are replaced; mobile and nationalCode are kept, so
                // resendOTP still sends the original values.
                neoNavigationModel = neoNavigationModel.copy(
                    state = data.verifyOTPResponse.state,
                    customerExist = data.verifyOTPResponse.customerExist,
                    mobileUserExist = data.verifyOTPResponse.mobileUserExist,
                    status = data.verifyOTPResponse.status,
                    resultMessage = data.verifyOTPResponse.resultMessage,
                )
            }

            else -> {}
        }
    }

    override fun setStateEvent(stateEvent: NeoRegisterOTPStateEvent) {
        val flow: Flow<DataState<NeoRegisterVerifyOTPViewState>>
        // Each event type picks its own interactor, and the when is exhaustive over the two event
        // types.
        flow = when (stateEvent) {
            is NeoRegisterOTPStateEvent.NeoRegisterReSendOTP -> resendOTPInteractor(stateEvent)
            is NeoRegisterOTPStateEvent.NeoRegisterVerifyOTP -> verifyOTPInteractor(stateEvent)
        }

        // The flow and the event are handed together to launchJob in the base class.
        launchJob(stateEvent, flow)
    }

    override fun initNewViewState(): NeoRegisterVerifyOTPViewState =
        NeoRegisterVerifyOTPViewState.None

    fun setOTP(otp: TextFieldValue) {
        viewModelScope.launch {
            // A non-digit or over-long input is dropped whole and the previous value stays, for
            // example an 11th digit is refused. An empty text counts as digits only, so clearing
            // the field is allowed.
            if (TextUtils.isDigitsOnly(otp.text) && otp.text.length <= 10)
                _otp.emit(otp)
        }
    }

    fun verifyOTP() {
        // Sends the current field text, which is already limited to at most 10 digits and may be
        // empty.
        setStateEvent(NeoRegisterOTPStateEvent.NeoRegisterVerifyOTP(otp = otp.value.text))
    }

    fun resendOTP() {
        setStateEvent(
            NeoRegisterOTPStateEvent.NeoRegisterReSendOTP(
                neoNavigationModel.mobile,
                neoNavigationModel.nationalCode
            )
        )
    }

    /**
     * Maps the authentication state to a screen; every state that is still waiting, uploading or
     * uploaded without a next step goes to AuthenticationState. Because the when is an expression
     * over the enum, a new enum constant needs a branch here.
     */
    fun getNextNeobankScreen(result: NeoRegisterVerifyOTPResponseDomainEntity) =
        when (result.state) {
            NeoRegisterAuthenticationState.START, NeoRegisterAuthenticationState.WAITING_FOR_SHAHKAR -> NeoBankRegisterScreens.AuthenticationState
            NeoRegisterAuthenticationState.SHAHKAR_CONFIRMED -> NeoBankRegisterScreens.Birthday
            NeoRegisterAuthenticationState.WAITING_FOR_BIRTH_DATE_CONFIRMATION -> NeoBankRegisterScreens.AuthenticationState
            NeoRegisterAuthenticationState.BIRTH_DATE_CONFIRMED -> NeoBankRegisterScreens.NationalCardSerial
            NeoRegisterAuthenticationState.WAITING_FOR_IMAGE -> NeoBankRegisterScreens.AuthenticationState
            NeoRegisterAuthenticationState.IMAGE_RECEIVED -> NeoBankRegisterScreens.NationalCardSerial
            NeoRegisterAuthenticationState.IMAGE_UPLOADING -> NeoBankRegisterScreens.AuthenticationState
            NeoRegisterAuthenticationState.IMAGE_UPLOADED -> NeoBankRegisterScreens.VideoAuthentication
            NeoRegisterAuthenticationState.VIDEO_UPLOADING -> NeoBankRegisterScreens.AuthenticationState
            NeoRegisterAuthenticationState.VIDEO_UPLOADED -> NeoBankRegisterScreens.AuthenticationState
            NeoRegisterAuthenticationState.WAITING_FOR_VIDEO_CONFIRMATION -> NeoBankRegisterScreens.AuthenticationState
            // AUTHENTICATED goes to AuthenticationState only when customerExist is true, and to
            // IdentifyInformation when it is false or null.
            NeoRegisterAuthenticationState.AUTHENTICATED -> if (result.customerExist == true) NeoBankRegisterScreens.AuthenticationState else NeoBankRegisterScreens.IdentifyInformation
        }
}
