/*
 * Asks for the birth date during registration. The picker fields show the model's
 * persianDatePicker state and report choices to onSelectedDateChanged, and confirm fires the state
 * event. NeoRegisterInquiryStep handles forwarding on the bank's answer and showing its messages.
 */
package mobile.banking.presentation.account.register.ui.birthdate

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.presentation.account.login.ui.common.LoginButton
import mobile.banking.presentation.account.login.ui.common.LoginForm
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.presentation.account.register.ui.common.NeoRegisterInquiryStep
import mobile.module.compose.components.picker.view.DatePickerFields

@Composable
fun NeoBankBirthdayRoute(
    model: NeoBankBirthdateViewModel = hiltViewModel(),
    onAction: (NeobankNavigationModel) -> Unit,
) {
    val picker by model.persianDatePicker.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    // The lambda reads neoNavigationModel when the answer arrives, not at this composition, so it
    // carries whatever the model holds at that moment.
    NeoRegisterInquiryStep(model, { model.neoNavigationModel }, onAction)

    LoginForm {
        Text(stringResource(R.string.register_customer_birthday_hint))
        DatePickerFields(picker, model::onSelectedDateChanged)
        LoginButton(stringResource(R.string.login_confirm), loading) { model.fireStateEvent() }
    }
}
