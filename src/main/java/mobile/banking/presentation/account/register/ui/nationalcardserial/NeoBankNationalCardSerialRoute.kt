/*
 * Asks for the national card's serial during registration. The field writes through
 * setNationalCodeSerial and confirm fires the state event. NeoRegisterInquiryStep forwards once
 * the bank answers and shows its messages.
 */
package mobile.banking.presentation.account.register.ui.nationalcardserial

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginField
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.ui.common.NeoRegisterInquiryStep

@Composable
fun NeoBankNationalCardSerialRoute(
    model: NeoBankNationalCardSerialViewModel = hiltViewModel(),
    onAction: (NeobankNavigationModel) -> Unit,
) {
    val serial by model.nationalCardSerial.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    // neoNavigationModel is read inside the lambda, so the value handed on is the one the model
    // holds when the answer arrives.
    NeoRegisterInquiryStep(model, { model.neoNavigationModel }, onAction)

    LoginForm {
        Text(stringResource(R.string.register_customer_card_serial_hint))
        // No keyboardType is given, so the field uses LoginField's default.
        LoginField("cardSerial", stringResource(R.string.register_customer_card_serial), serial, model::setNationalCodeSerial)
        LoginButton(stringResource(R.string.login_confirm), loading) { model.fireStateEvent() }
    }
}
