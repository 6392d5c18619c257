/*
 * Collects the OTP view model's flows into state and shows the code field, either the resend
 * control or the countdown, and the confirm button. It reacts once to a successful verification.
 * Typing goes to setOTP and taps go to resendOTP and verifyOTP. The result arrives through
 * viewState, which the effect below consumes and then resets.
 */
package mobile.banking.presentation.account.register.ui.verifyotp

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.domain.account.register.interactors.otp.state.NeoRegisterVerifyOTPViewState
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginField
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.module.compose.widgets.TimerState

/**
 * The code sent by SMS. One who already has a mobile bank user goes to the login; the others go on
 * with the registration.
 */
@Composable
fun ShahkarVerifyOtpRoute(
    model: ShakarVerifyOtpViewModel = hiltViewModel(),
    onAction: (NeobankNavigationModel, String) -> Unit,
    onNavigateToLogin: () -> Unit,
) {
    val otp by model.otp.collectAsStateWithLifecycle()
    val timerState by model.timerState.collectAsStateWithLifecycle()
    val remainedTime by model.remainedTime.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val message by model.responseStateMessage.collectAsStateWithLifecycle()

    LaunchedEffect(viewState) {
        val state = viewState
        if (state is NeoRegisterVerifyOTPViewState.VerifyOTPSuccess) {
            // mobileUserExist is nullable, and only an explicit true goes to login. Null or false
            // continues the registration with the model and its mobile, or an empty string when
            // the mobile is null.
            if (state.verifyOTPResponse.mobileUserExist == true)
                onNavigateToLogin()
            else
                onAction(model.neoNavigationModel, model.neoNavigationModel.mobile.orEmpty())
            // Resetting to None relaunches the effect, but it then finds nothing to do, so the
            // same success does not navigate twice.
            model.setViewState(NeoRegisterVerifyOTPViewState.None)
        }
    }
    LoginResponseMessage(message) { model.clearStateMessage() }

    LoginForm {
        Text(model.authenticationHintText)
        LoginField("otp", stringResource(R.string.login_otp), otp, model::setOTP, keyboardType = KeyboardType.Number)
        // Resend is offered only while the timer is Idle. In any other timer state the remaining
        // time is shown instead.
        if (timerState == TimerState.Idle)
            TextButton(onClick = model::resendOTP) { Text(stringResource(R.string.login_resend_code)) }
        else
            Text(remainedTime)
        // The second argument is true only when the progress flag is set and the timer is not
        // itself in its Loading state.
        LoginButton(stringResource(R.string.login_confirm), loading && timerState != TimerState.Loading) { model.verifyOTP() }
    }
}
