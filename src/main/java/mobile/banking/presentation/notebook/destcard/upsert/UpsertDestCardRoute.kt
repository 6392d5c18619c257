/*
 * Binds the add-or-edit form to its model: number fields, bank title, name field and a save
 * button, with each edit sent to a setter. Saving is fired with fireUpsertEvent. Success reaches
 * the screen through NotebookMessages, which is handed onUpsertSuccess.
 */
package mobile.banking.presentation.notebook.destcard.upsert

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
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
 * Adds a card to the book or edits a saved one (a source card keeps its number); after saving it goes back to the
 * book.
 */
@Composable
fun UpsertDestCardRoute(
    model: UpsertDestinationCardViewModel = hiltViewModel(),
    onUpsertSuccess: () -> Unit,
) {
    val numberFields by model.cardNumberTextFieldState.collectAsStateWithLifecycle()
    val bankInfo by model.cardBankInfo.collectAsStateWithLifecycle()
    val name by model.cardNameFieldState.collectAsStateWithLifecycle()
    val okEnabled by model.isEnabledOkButton.collectAsStateWithLifecycle()
    val numberEnabled by model.isCardNumberEnabled.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()

    // onSuccess is where a finished save turns into the return to the book.
    NotebookMessages(model, onSuccess = onUpsertSuccess)

    AppLayoutWithHeader(title = stringResource(R.string.notebook_dest_card_title)) {
        ScreenCard {
            // Four groups of four digits; numberEnabled passes the model's lock on the number
            // through to the fields.
            NotebookNumberFields(numberFields, List(4) { 4 }, stringResource(R.string.notebook_card_number), numberEnabled) {
                model.setCardNumber(it)
            }
            // An unknown bank leaves this line blank rather than showing null.
            Text(bankInfo.title.orEmpty())
            NotebookTextField(name, stringResource(R.string.notebook_entry_name), Modifier.fillMaxWidth()) { model.setCardName(it) }
            // The enabled and loading states both come from the model; a click only fires the
            // upsert.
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
