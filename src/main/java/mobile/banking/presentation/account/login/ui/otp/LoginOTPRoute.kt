/*
 * Runs the login's one-time-code step and can fill the code from an incoming SMS once the user
 * agrees to share it. On entry, a receiver for SMS_RETRIEVED_ACTION is registered and a consent
 * request may be started. The receiver passes the consent intent to consentLauncher. The
 * launcher's result is parsed with CODE and sent to setOTP, which is the same path that typing in
 * the field takes. Confirm calls verifyOTP, and either verify-success state navigates on.
 */
package mobile.banking.presentation.account.login.ui.otp

import android.app.Activity
import android.content.IntentFilter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import mob.banking.android.R
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationViewState
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginField
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage
import mobile.module.compose.widgets.TimerState

/**
 * The code sent by SMS: read from the message with the user's consent (SMS User Consent API), or
 * typed in.
 */
@Composable
fun LoginOTPRoute(
    model: LoginOTPViewModel = hiltViewModel(),
    navigateToDepositServices: () -> Unit,
) {
    val context = LocalContext.current
    val otp by model.otp.collectAsStateWithLifecycle()
    val timerState by model.timerState.collectAsStateWithLifecycle()
    val remainedTime by model.remainedTime.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // The launcher is created during composition, before the effect, because the receiver below
    // captures it. Any result other than RESULT_OK, such as consent denied or closed, leaves the
    // field unchanged.
    val consentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Example: the message "Code 482913 expires in 2 min" gives "482913". A missing extra
            // becomes an empty string, which never matches, so nothing is set.
            val code = CODE.find(result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty())?.value
            code?.let { model.setOTP(TextFieldValue(it)) }
        }
    }
    // The effect is keyed on Unit, so the receiver lives while the screen stays in composition and
    // is removed in onDispose. It is registered before consent is requested so that the answering
    // broadcast finds it. Only senders holding SmsRetriever.SEND_PERMISSION can deliver to it.
    DisposableEffect(Unit) {
        val receiver = SMSVerificationReceiver { consentIntent -> consentIntent?.let { consentLauncher.launch(it) } }
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
        // Without a matching SIM or a passing Play services check, no consent is requested and the
        // code can only be typed. A null sender number leaves the sender unrestricted.
        if (model.hasMatchingSimCard && mobile.banking.util.PlayServicesUtil.isGooglePlayServicesAvailable(context, 20))
            SmsRetriever.getClient(context).startSmsUserConsent(null)
        onDispose { context.unregisterReceiver(receiver) }
    }
    LaunchedEffect(viewState) {
        if (viewState == AuthorizationViewState.VerifyCoreOTPSuccess || viewState == AuthorizationViewState.VerifyShahkarOTPSuccess)
            navigateToDepositServices()
    }
    LoginResponseMessage(responseStateMessage) { model.clearStateMessage() }

    LoginForm {
        Text(model.authenticationHintText)
        LoginField("otp", stringResource(R.string.login_otp), otp, { model.setOTP(it) }, keyboardType = KeyboardType.NumberPassword)
        // While the timer runs, the remaining time replaces the resend button.
        if (timerState == TimerState.Idle)
            TextButton(onClick = { model.resendOTP() }) { Text(stringResource(R.string.login_resend_code)) }
        else
            Text(remainedTime)
        LoginButton(stringResource(R.string.login_confirm), loading) { model.verifyOTP() }
    }
}

/** The code in the SMS: its first run of four or more digits. */
private val CODE = Regex("\\d{4,10}")
