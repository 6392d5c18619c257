/*
 * Collects the national code and mobile number for registration and requests the one-time code.
 * Both fields write through the model's setters, and the button fires its state event. A message
 * from the model is shown and cleared on dismiss. When viewState reports the code as sent, the
 * screen hands on the model's navigation model and starts a fresh view state.
 */
package mobile.banking.presentation.account.register.ui.authentication

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginField
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.login.ui.common.LoginResponseMessage
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel

@Composable
fun ShahkarAuthenticationRoute(
    model: ShahkarAuthenticationViewModel = hiltViewModel(),
    onAction: (NeobankNavigationModel) -> Unit,
) {
    val nationalCode by model.nationalCode.collectAsStateWithLifecycle()
    val phoneNumber by model.phoneNumber.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val message by model.responseStateMessage.collectAsStateWithLifecycle()

    // The code was sent: the model already holds the numbers and the code's lifetime.
    LaunchedEffect(viewState) {
        // A null view state counts as not sent.
        if (viewState?.isSent == true) {
            onAction(model.neoNavigationModel.value)
            // Replacing the state with a new one stops the forward from firing again if this
            // screen re-enters composition with the same state.
            model.setViewState(model.initNewViewState())
        }
    }
    LoginResponseMessage(message) { model.clearStateMessage() }

    LoginForm {
        Text(stringResource(R.string.register_customer_shahkar_hint))
        // The method references pass each new field value straight to the model.
        LoginField("nationalCode", stringResource(R.string.register_customer_national_code), nationalCode, model::setNationalCode, keyboardType = KeyboardType.Number)
        LoginField("phoneNumber", stringResource(R.string.login_mobile_number), phoneNumber, model::setPhoneNumber, keyboardType = KeyboardType.Phone)
        LoginButton(stringResource(R.string.login_send_code), loading) { model.fireStateEvent() }
    }
}
