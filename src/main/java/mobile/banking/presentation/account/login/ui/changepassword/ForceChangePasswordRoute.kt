/*
 * Makes the user replace their password before the login goes on. Three masked fields are bound to
 * the view model's flows, and the button sends what the view model holds. When the change
 * succeeds, the answer decides the next step: the second factor or the services. The state is then
 * reset to None, and any message goes through LoginResponseMessage.
 */
package mobile.banking.presentation.account.login.ui.changepassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.domain.account.login.interactors.forcechangepassword.ForceChangePasswordViewState
import mobile.banking.presentation.account.login.navigation.DepositLoginNavigationModel
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginField
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage

@Composable
fun ForceChangePasswordRoute(
    model: ForceChangePasswordViewModel = hiltViewModel(),
    navigateToDepositServices: () -> Unit,
    navigateToAuthorization: (DepositLoginNavigationModel) -> Unit,
) {
    val currentPassword by model.currentPassword.collectAsStateWithLifecycle()
    val newPassword by model.newPassword.collectAsStateWithLifecycle()
    val confirmPassword by model.confirmPassword.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    // viewState carries the change's answer once the request ends.
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val responseStateMessage by model.responseStateMessage.collectAsStateWithLifecycle()

    // Keyed on viewState, so it runs only when the state changes.
    LaunchedEffect(viewState) {
        val state = viewState
        if (state is ForceChangePasswordViewState.ForceChangePasswordSuccess) {
            val navigationModel = model.loginNavigationModel
            // The second factor opens only when the answer asks for it and the view model has a
            // navigation model; in every other case, a null model included, the services open.
            if (state.forceChangePasswordResponseDomainEntity.authorizationRequired && navigationModel != null)
                navigateToAuthorization(navigationModel)
            else
                navigateToDepositServices()
            // Spends the success, so the effect does not navigate again when this screen is
            // composed anew with the same state.
            model.setViewState(ForceChangePasswordViewState.None)
        }
    }
    LoginResponseMessage(responseStateMessage) { model.clearStateMessage() }

    LoginForm {
        Text(stringResource(R.string.login_force_change_password_hint))
        // Each field keeps a test tag and hides its characters; the text lives in the view model,
        // so it survives recomposition.
        LoginField("currentPassword", stringResource(R.string.login_current_password), currentPassword, { model.setCurrentPassword(it) }, secret = true)
        LoginField("newPassword", stringResource(R.string.login_new_password), newPassword, { model.setNewPassword(it) }, secret = true)
        LoginField("confirmPassword", stringResource(R.string.login_confirm_password), confirmPassword, { model.setConfirmPassword(it) }, secret = true)
        // The view model sends the values it holds; the button takes no clicks while loading.
        LoginButton(stringResource(R.string.login_change_password), loading) { model.fireStateEvent() }
    }
}
