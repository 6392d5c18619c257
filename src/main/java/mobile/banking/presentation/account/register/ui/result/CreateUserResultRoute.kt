/*
 * Ends the registration. The view model reads the navigation model that the previous step stored
 * in the saved state. The screen shows its resultMessage above a button that calls onAction.
 */
package mobile.banking.presentation.account.register.ui.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mob.banking.android.R
import mobile.banking.presentation.account.login.ui.composables.LoginOkButton
import mobile.banking.presentation.account.register.navigation.NEOBANK_NAVIGATION_UI_MODEL_KEY
import mobile.banking.presentation.account.register.navigation.NeobankNavigationModel
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.module.compose.theme.MobileBankPaddings

/** The registration's model as the last step handed it on. */
@HiltViewModel
class CreateUserResultViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * A missing entry falls back to a default NeobankNavigationModel instead of failing.
     */
    val neobankNavigationModel = savedStateHandle.get<NeobankNavigationModel>(NEOBANK_NAVIGATION_UI_MODEL_KEY) ?: NeobankNavigationModel()
}

/** The end of the registration: the bank's result (the new user) and the way to the login (onAction). */
@Composable
fun CreateUserResultRoute(
    model: CreateUserResultViewModel = hiltViewModel(),
    onAction: () -> Unit,
) = AppLayoutWithHeader(title = stringResource(R.string.register_customer_title), showBackButton = false) {
    Column(modifier = Modifier.padding(MobileBankPaddings.standardPadding)) {
        // A null resultMessage shows as empty text.
        Text(model.neobankNavigationModel.resultMessage.orEmpty())
        // loading is fixed to false, and the button only calls onAction.
        LoginOkButton(modifier = Modifier.fillMaxWidth(), title = stringResource(R.string.login_enter), loading = false, onClick = onAction)
    }
}
