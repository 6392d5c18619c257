/*
 * Runs the login one-time-code screen: it asks for a code to be sent, counts down the code's
 * lifetime, collects the typed digits and submits them for checking. The authentication purpose in
 * the saved navigation model picks between the Core and Shahkar request and verify interactors.
 * resendOTP and verifyOTP build state events, and setStateEvent hands each interactor's result to
 * launchJob. Each view state passed to handleNewData drives the shared timer state. A successful
 * request writes a new expiry into timerExpireTime, and the countdown flow restarts its
 * CountDownTimer from that value.
 */
package mobile.banking.presentation.account.login.ui.otp

import android.app.Application
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.data.account.login.model.otp.VerifyCoreOTPRequestDomainEntity
import mobile.banking.data.account.login.model.otp.VerifyShahkarOTPRequestDomainEntity
import mobile.banking.domain.account.login.interactors.authorization.interactors.RequestCoreOTPInteractor
import mobile.banking.domain.account.login.interactors.authorization.interactors.RequestShahkarOTPInteractor
import mobile.banking.domain.account.login.interactors.authorization.interactors.VerifyCoreOTPInteractor
import mobile.banking.domain.account.login.interactors.authorization.interactors.VerifyShahkarOTPInteractor
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationStateEvent
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationViewState
import mobile.banking.enums.AuthenticationPurpose
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.DeviceUtil
import mobile.banking.util.Log
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.widgets.TimerState

@HiltViewModel
class LoginOTPViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val requestCoreOTPInteractor: RequestCoreOTPInteractor,
    private val requestShahkarOTPInteractor: RequestShahkarOTPInteractor,
    private val verifyCoreOTPInteractor: VerifyCoreOTPInteractor,
    private val verifyShahkarOTPInteractor: VerifyShahkarOTPInteractor,
) : BaseViewModel<AuthorizationViewState, AuthorizationStateEvent>(application) {
    /**
     * With no saved model under this key a default one is used, so mobileNumber can be null; both
     * callers below substitute an empty string.
     */
    private val loginNavigationModel =
        savedStateHandle.get<DepositLoginNavigationModel>(
            "depositLoginNavigationKey",
        ) ?: DepositLoginNavigationModel()

    /**
     * Fixed at true; nothing in this class changes it.
     */
    val hasMatchingSimCard = true
    /**
     * Code lifetime in seconds, taken from the "otpExpiresTime" argument or 0 when absent. A
     * change here restarts the countdown, so 120 becomes a 120000 ms timer.
     */
    private val timerExpireTime =
        MutableStateFlow(
            (savedStateHandle.get<Int>("otpExpiresTime") ?: 0).toLong(),
        )
    private val _timerState = MutableStateFlow(TimerState.Show)
    val timerState: StateFlow<TimerState> = _timerState

    /**
     * Starts as plain seconds such as "120"; once ticking begins the text switches to the mm:ss
     * form from formatElapsedTime.
     */
    private val _remainedTime = MutableStateFlow(timerExpireTime.value.toString())
    val remainedTime: StateFlow<String> = _remainedTime

    /**
     * Keeps one timer reference so that a restart cancels the old countdown instead of leaving two
     * running.
     */
    private var currentTimer: CountDownTimer? = null

    /**
     * combine over a single flow acts as a collector. Each distinct expiry value cancels the
     * current timer and starts a new one. For 90 seconds, the first tick shows "01:30" and later
     * ticks count down once a second.
     */
    val countDownTimer: Job =
        combine(timerExpireTime) {
            currentTimer?.cancel()
            currentTimer = object : CountDownTimer(timerExpireTime.value * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    _remainedTime.tryEmit(
                        DateUtils.formatElapsedTime(millisUntilFinished / 1000),
                    )
                }

                override fun onFinish() {
                    // Writing 0 reruns the block once with a zero-length timer, which finishes at
                    // once. StateFlow skips the repeated 0, so this does not loop. An initial
                    // expiry of 0 also ends here and shows Idle straight away.
                    timerExpireTime.tryEmit(0)
                    _timerState.tryEmit(TimerState.Idle)
                    _remainedTime.tryEmit(DateUtils.formatElapsedTime(0))
                }
            }.start()
        }.catch {
            // Any failure in the block is logged and the screen drops to Idle with zero expiry.
            // The flow then completes, so later expiry values no longer start a timer.
            Log.e("timerExpireTimeException", it.message)
            timerExpireTime.tryEmit(0)
            _timerState.tryEmit(TimerState.Idle)
        }.onCompletion {
            // Runs when collection ends, including when viewModelScope is cancelled, so no timer
            // outlives the view model.
            currentTimer?.cancel()
        }.launchIn(viewModelScope)

    private val _otp = MutableStateFlow(TextFieldValue())
    val otp: StateFlow<TextFieldValue> = _otp

    fun setOTP(otp: TextFieldValue) {
        viewModelScope.launch {
            // Input that is not all digits or is longer than 10 characters is ignored, so "12a"
            // leaves the old value in place. Empty text passes because isDigitsOnly is true for
            // "".
            if (TextUtils.isDigitsOnly(otp.text) && otp.text.length <= 10)
                _otp.emit(otp)
        }
    }

    fun resendOTP() {
        // Core requests carry no number; every other purpose goes through Shahkar with the mobile
        // number.
        if (loginNavigationModel.authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication) {
            setStateEvent(
                AuthorizationStateEvent.RequestCoreOTPStateEvent,
            )
        } else {
            setStateEvent(
                AuthorizationStateEvent.RequestShahkarOTPStateEvent(
                    loginNavigationModel.mobileNumber ?: "",
                ),
            )
        }
    }

    /**
     * Sends the current field text as userInput for Core or as authorizationCode for Shahkar,
     * together with the device name and location.
     */
    fun verifyOTP() {
        if (loginNavigationModel.authenticationPurpose == AuthenticationPurpose.CoreSelfAuthentication) {
            setStateEvent(
                AuthorizationStateEvent.VerifyCoreOTPStateEvent(
                    VerifyCoreOTPRequestDomainEntity(
                        userInput = otp.value.text,
                        deviceName = DeviceUtil.getDeviceName(application),
                        deviceLocation = DeviceUtil.getDeviceLocation(application),
                    ),
                ),
            )
        } else {
            setStateEvent(
                AuthorizationStateEvent.VerifyShahkarOTPStateEvent(
                    VerifyShahkarOTPRequestDomainEntity(
                        authorizationCode = otp.value.text,
                        deviceName = DeviceUtil.getDeviceName(application),
                        deviceLocation = DeviceUtil.getDeviceLocation(application),
                    ),
                ),
            )
        }
    }

    /**
     * Every state is stored first and then mapped onto the timer. Request loading shows Loading,
     * either request error returns to Idle, and a request success sets a new expiry and shows the
     * timer. Verify states leave the timer alone.
     */
    override fun handleNewData(data: AuthorizationViewState) {
        setViewState(data)
        when (data) {
            AuthorizationViewState.None -> {
                // pass do nothing
            }

            AuthorizationViewState.RequestOTPCriticalError -> {
                _timerState.tryEmit(TimerState.Idle)
            }

            AuthorizationViewState.RequestOTPLoading -> {
                _timerState.tryEmit(TimerState.Loading)
            }

            AuthorizationViewState.RequestOTPNormalError -> {
                _timerState.tryEmit(TimerState.Idle)
            }
            AuthorizationViewState.VerifyOTPError -> {
                // is a valid State to pass
            }

            AuthorizationViewState.VerifyOTPLoading -> {
                // is a valid State to pass
            }

            is AuthorizationViewState.RequestCoreOTPSuccess -> {
                // A missing expiresIn gives 0, which ends the countdown immediately. If the new
                // value equals the stored one, for example a resend before the old timer finished
                // with the same 120, StateFlow drops it and the running timer is not restarted.
                timerExpireTime.value =
                    data.callCoreOTPResponseDomainEntity.expiresIn?.toLong() ?: 0
                _timerState.tryEmit(TimerState.Show)
            }

            is AuthorizationViewState.RequestShahkarOTPSuccess -> {
                timerExpireTime.value =
                    data.callShahkarOTPResponseDomainEntity.expiresIn?.toLong() ?: 0
                _timerState.tryEmit(TimerState.Show)
            }

            is AuthorizationViewState.VerifyCoreOTPSuccess -> {
            }

            is AuthorizationViewState.VerifyShahkarOTPSuccess -> {
            }
        }
    }

    /**
     * The when has no else, so it must cover every AuthorizationStateEvent; a new event type needs
     * its own branch here.
     */
    override fun setStateEvent(stateEvent: AuthorizationStateEvent) {
        val dataState =
            when (stateEvent) {
                is AuthorizationStateEvent.RequestCoreOTPStateEvent -> requestCoreOTPInteractor.executeOTPServiceCall(
                    stateEvent,
                )

                is AuthorizationStateEvent.RequestShahkarOTPStateEvent -> requestShahkarOTPInteractor.executeRequestShahkarOTP(
                    stateEvent,
                )

                is AuthorizationStateEvent.VerifyCoreOTPStateEvent -> verifyCoreOTPInteractor.executeVerifyCoreOTP(
                    stateEvent,
                )

                is AuthorizationStateEvent.VerifyShahkarOTPStateEvent -> verifyShahkarOTPInteractor.executeVerifyShahkarOTP(
                    stateEvent,
                )
            }
        launchJob(stateEvent, dataState)
    }

    /**
     * The starting state is None, which handleNewData ignores.
     */
    override fun initNewViewState(): AuthorizationViewState = AuthorizationViewState.None

    /**
     * Built once when the view model is created, from the number in the navigation model.
     */
    val authenticationHintText : AnnotatedString =
        buildAnnotatedString {
            val otpText = application.getString(
                R.string.login_otp_hint,
                loginNavigationModel.mobileNumber ?: ""
            )
            append(otpText)
            // This bolds characters 23 to 34 of the formatted hint, since the end index is
            // exclusive, or up to the end of a shorter hint. The range is fixed, so a different
            // translation or number length moves what it covers.
            addStyle(SpanStyle(fontWeight = FontWeight.Bold, color = MobileBankColors.valueColor), 23, minOf(35, otpText.length))
            // Paints the first 'a' of the hint in transparent Medium weight, which hides that
            // character while it still takes up its width.
            addStyle(SpanStyle(fontWeight = FontWeight.Medium, color = Color.Transparent),otpText.indexOfFirst {
                it == 'a'
            },otpText.indexOfFirst {
                it == 'a'
            } + 1)
        }
}
