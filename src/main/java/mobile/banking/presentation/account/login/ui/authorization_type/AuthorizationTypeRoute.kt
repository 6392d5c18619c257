/*
 * Lets the user ask for the login code and opens code entry once it is sent. The view model's
 * progress, view state and message flows are collected; a RequestCoreOTPSuccess state navigates
 * with the view model's navigation model and the code's expiry, and is then reset. Messages go
 * through LoginResponseMessage, which clears them on the view model once shown.
 */
package mobile.banking.presentation.account.login.ui.authorization_type

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.domain.account.login.interactors.authorization.state.AuthorizationViewState
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage

/**
 * The second factor: a code to the mobile number the bank holds, or to another number of the
 * customer's (Shahkar).
 */
@Composable
fun AuthorizationTypeRoute(
    model: AuthorizationTypeViewModel = hiltViewModel(),
    navigateToOTP: (DepositLoginNavigationModel, Int?) -> Unit,
    navigateToPhoneNumber: (DepositLoginNavigationModel) -> Unit,
) {
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // Keyed on viewState, so it runs only when the state changes; resetting to None spends the
    // success, so the screen does not open code entry again when it is composed anew.
    LaunchedEffect(viewState) {
        val state = viewState
        if (state is AuthorizationViewState.RequestCoreOTPSuccess) {
            // expiresIn may be null; the navigation turns a null into 0.
            navigateToOTP(model.loginNavigationModel, state.callCoreOTPResponseDomainEntity.expiresIn)
            model.setViewState(AuthorizationViewState.None)
        }
    }
    LoginResponseMessage(responseStateMessage) { model.clearStateMessage() }

    LoginForm {
        Text(model.authenticationHintText)
        // The button takes no clicks while loading, so a second request cannot start before the
        // first ends.
        LoginButton(stringResource(R.string.login_send_code), loading) { model.fireStateEvent() }
        // No code is asked for here; the Shahkar screen takes the same model and leads to code
        // entry itself.
        TextButton(onClick = { navigateToPhoneNumber(model.loginNavigationModel) }) {
            Text(stringResource(R.string.login_other_number))
        }
    }
}
