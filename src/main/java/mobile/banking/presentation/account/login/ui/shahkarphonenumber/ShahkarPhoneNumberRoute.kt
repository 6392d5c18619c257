/*
 * Asks for the mobile number during login and requests the one-time code for it. Typing goes
 * through setPhoneNumber, and the button fires the model's state event. When viewState becomes
 * RequestShahkarOTPSuccess, the screen navigates to the code step with the model's
 * loginNavigationModel and the code's expiresIn, which may be null. It then resets viewState to
 * None.
 */
package mobile.banking.presentation.account.login.ui.shahkarphonenumber

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationViewState
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginField
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage

@Composable
fun ShahkarPhoneNumberRoute(
    model: ShahkarPhoneNumberViewModel = hiltViewModel(),
    navigateToOTP: (DepositLoginNavigationModel, Int?) -> Unit,
) {
    val phoneNumber by model.phoneNumber.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    LaunchedEffect(viewState) {
        // Copied into a local so the is-check can smart-cast it, because a delegated property
        // cannot be smart-cast.
        val state = viewState
        if (state is AuthorizationViewState.RequestShahkarOTPSuccess) {
            navigateToOTP(model.loginNavigationModel, state.callShahkarOTPResponseDomainEntity.expiresIn)
            // Without this reset, returning to this screen would find the success state still held
            // and navigate again at once.
            model.setViewState(AuthorizationViewState.None)
        }
    }
    LoginResponseMessage(responseStateMessage) { model.clearStateMessage() }

    LoginForm {
        Text(stringResource(R.string.login_shahkar_hint))
        LoginField("phoneNumber", stringResource(R.string.login_mobile_number), phoneNumber, { model.setPhoneNumber(it) }, keyboardType = KeyboardType.Phone)
        LoginButton(stringResource(R.string.login_send_code), loading) { model.fireStateEvent() }
    }
}
