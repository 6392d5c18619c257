/*
 * Shows the deposit login form and turns the view model's states into navigation. While the screen
 * is composed, the view model observes its lifecycle. The screen collects the fields, options and
 * states from the view model's flows. When a state arrives, the screen opens the services, the
 * second-factor choice, the forced password change or the bank's website, then sets the state back
 * to None. The form's controls call setters on the view model. The card services button asks the
 * view model for its route.
 */
package mobile.banking.presentation.account.login.ui.main

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.domain.account.login.interactors.authentication.state.DepositLoginMainViewState
import mobile.banking.domain.account.login.model.SaveUserNameState
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginField
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage
import mobile.module.compose.components.TextContentState

@Composable
fun DepositLoginMainRoute(
    model: DepositLoginMainViewModel = hiltViewModel(),
    navigateToDepositServices: () -> Unit,
    navigateToAuthorization: (DepositLoginNavigationModel) -> Unit,
    navigateToForceChangePassword: (DepositLoginNavigationModel) -> Unit,
    openWebsite: () -> Unit,
    navigateToCardServices: (CardActivationNavigationResult) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Adds the view model as the lifecycle's observer and removes it when the screen leaves
    // composition; if the lifecycle changes, the old one is let go before the new one is observed,
    // so the view model is never registered twice.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(model)
        onDispose { lifecycle.removeObserver(model) }
    }
    val username by model.username.collectAsStateWithLifecycle()
    val password by model.password.collectAsStateWithLifecycle()
    val maskUsername by model.maskUsername.collectAsStateWithLifecycle()
    val showPasswordChars by model.showPasswordChars.collectAsStateWithLifecycle()
    val saveUsernameState by model.saveUsernameState.collectAsStateWithLifecycle()
    val isFirstLogin by model.isFirstLogin.collectAsStateWithLifecycle()
    val forgottenPasswordTextState by model.forgottenPasswordTextState.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    // loginNavigationModel is a key of the effect below, so the effect runs again once the model
    // is filled.
    val loginNavigationModel by model.loginNavigationModel.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // The model is filled in a coroutine after the state, so the next screen is opened once it
    // carries the username; the state is then spent.
    LaunchedEffect(viewState, loginNavigationModel) {
        // An early return skips the reset, so a state waiting for the username stays until the
        // model changes and the effect runs again.
        when (viewState) {
            is DepositLoginMainViewState.LoginSuccess -> navigateToDepositServices()
            is DepositLoginMainViewState.Authorization ->
                if (loginNavigationModel.username != null) navigateToAuthorization(loginNavigationModel) else return@LaunchedEffect
            DepositLoginMainViewState.ForceChangedPassword ->
                if (loginNavigationModel.username != null) navigateToForceChangePassword(loginNavigationModel) else return@LaunchedEffect
            // The website opens only after the view model reports that the forgotten-password step
            // succeeded.
            DepositLoginMainViewState.ForgetPasswordSuccess -> openWebsite()
            else -> return@LaunchedEffect
        }
        // Reached only after a navigation or the website has opened; every other state, None
        // included, returns early.
        model.setViewState(DepositLoginMainViewState.None)
    }
    LoginResponseMessage(responseStateMessage) { model.clearStateMessage() }

    LoginForm {
        // The hint shows only for a user who has never logged in on this device.
        if (isFirstLogin) Text(model.firstLoginHint)
        LoginField(
            tag = "username",
            label = stringResource(R.string.login_username),
            value = if (maskUsername) TextFieldValue("*".repeat(username.text.length)) else username,
            onValueChange = { model.setUsername(it) },
        )
        LoginField(
            tag = "password",
            label = stringResource(R.string.login_password),
            value = password,
            onValueChange = { model.setPassword(it) },
            secret = !showPasswordChars,
        )
        Row {
            // Checked only for SaveUserNameState.Enabled; every other state shows unchecked. The
            // new Boolean goes to the view model.
            Checkbox(
                checked = saveUsernameState == SaveUserNameState.Enabled,
                onCheckedChange = { model.setSaveUsernameState(it) },
            )
            Text(stringResource(R.string.login_save_username))
        }
        TextButton(onClick = { model.setPasswordCharsVisibility() }) { Text(stringResource(R.string.login_show_password)) }
        LoginButton(stringResource(R.string.login_enter), loading) {
            // The view model decides the login type, and the request runs with it.
            model.fireStateEvent(model.loginType)
        }
        // Enabled only while forgottenPasswordTextState is None; any other state blocks further
        // taps.
        TextButton(
            onClick = { model.onForgottenPasswordClicked() },
            enabled = forgottenPasswordTextState == TextContentState.None,
        ) { Text(stringResource(R.string.login_forgot_password)) }
        // A null route makes the tap do nothing. Otherwise the navigation either opens the route
        // directly or opens activation with the result's message.
        TextButton(onClick = { model.getCardActivationRoute()?.let(navigateToCardServices) }) { Text(stringResource(R.string.card_service)) }
    }
}
