/*
 * Renders the IBAN add-or-edit form: two text fields and a save button, each bound to a flow of
 * UpsertDestinationIbanViewModel. Every keystroke goes to the model's setter, and what the fields
 * show is read back from the model. The button calls fireStateEvent, and the screen leaves only
 * when NotebookMessages reports success through onUpsertSuccess.
 */
package mobile.banking.presentation.notebook.destiban.upsert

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
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * Adds an IBAN to the book or edits a saved one; after saving it goes back to the book.
 */
@Composable
fun UpsertDestIbanRoute(
    model: UpsertDestinationIbanViewModel = hiltViewModel(),
    onUpsertSuccess: () -> Unit,
) {
    // Every field value and flag is collected with the lifecycle, so no updates are taken while
    // the screen is stopped.
    val number by model.ibanNumberTextFieldState.collectAsStateWithLifecycle()
    val name by model.ibanOwnerNameFieldState.collectAsStateWithLifecycle()
    val okEnabled by model.isEnabledOkButton.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()

    // The only place onUpsertSuccess is used, so a press alone never leaves the screen.
    NotebookMessages(model, onSuccess = onUpsertSuccess)

    AppLayoutWithHeader(title = stringResource(R.string.notebook_dest_iban_title)) {
        ScreenCard {
            // digits = true marks the IBAN number as digit input; the name field below takes free
            // text.
            NotebookTextField(number, stringResource(R.string.notebook_iban_number), Modifier.fillMaxWidth(), digits = true) { model.setIbanNumber(it) }
            NotebookTextField(name, stringResource(R.string.notebook_entry_name), Modifier.fillMaxWidth()) { model.setIbanOwnerName(it) }
            // Enablement and loading come from the model; a press calls fireStateEvent with no
            // arguments, so the model uses the field values it already holds.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.notebook_save),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = okEnabled,
                isLoading = loading,
                onClick = model::fireStateEvent,
            )
        }
    }
}
