/*
 * Renders the deposit add-or-edit form from the flows of UpsertDestDepositViewModel and sends
 * every edit and the save press back to it. The screen keeps no state of its own: field values,
 * button enablement and the progress flag are all read from the model. The success callback is
 * handed only to NotebookMessages, so leaving the screen depends on the model's messages and not
 * on the button press itself.
 */
package mobile.banking.presentation.notebook.destdeposit.upsert

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.compose.widgets.ScreenCard
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookNumberFields
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * Adds a deposit to the book or edits a saved one; after saving it goes back to the book.
 */
@Composable
fun UpsertDestDepositRoute(
    model: UpsertDestDepositViewModel = hiltViewModel(),
    onUpsertSuccess: () -> Unit,
) {
    // Collected with the lifecycle, so collection stops while the screen is stopped and resumes
    // when it starts again; the same holds for the flows below.
    val numberType by model.depositNumberType.collectAsStateWithLifecycle()
    val numberFields by model.depositNumberTextFieldState.collectAsStateWithLifecycle()
    val name by model.depositOwnerNameFieldState.collectAsStateWithLifecycle()
    val okEnabled by model.isEnabledOkButton.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()

    // Called before the layout so the model's messages are observed for as long as this route is
    // composed.
    NotebookMessages(model, onSuccess = onUpsertSuccess)

    AppLayoutWithHeader(title = stringResource(R.string.notebook_dest_deposit_title)) {
        ScreenCard {
            // The number type's length-based input type decides how NotebookNumberFields lays out
            // the number. Each change goes straight to setDepositNumber, so what the fields show
            // next is whatever depositNumberTextFieldState emits.
            NotebookNumberFields(numberFields, numberType.depositNumberItemLengthBasedDepositInputType, stringResource(R.string.notebook_deposit_number)) {
                model.setDepositNumber(it)
            }
            NotebookTextField(name, stringResource(R.string.notebook_entry_name), Modifier.fillMaxWidth()) { model.setDepositOwnerName(it) }
            // Enablement and the spinner both come from the model; a press calls fireUpsertEvent,
            // whose outcome reaches this screen through NotebookMessages.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.notebook_save),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = okEnabled,
                isLoading = loading,
                onClick = model::fireUpsertEvent,
            )
        }
    }
}
