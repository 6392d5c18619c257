/*
 * Shows the form that adds a loan to the book or edits a saved one. The view model's flows drive
 * the number fields, the owner's name, the save button and its spinner, and every edit goes
 * straight back to the view model. The owner inquiry and the save are fired as events on the view
 * model. NotebookMessages gets onUpsertSuccess so the screen can leave once a success is reported.
 */
package mobile.banking.presentation.notebook.otherloan.upsert

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import mobile.module.compose.widgets.LoanNumberConst
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * Adds a loan to the book or edits a saved one (its owner's name can be asked of the bank); after saving it goes
 * back to the book.
 */
@Composable
fun UpsertDestLoanRoute(
    model: UpsertDestLoanViewModel = hiltViewModel(),
    onUpsertSuccess: () -> Unit,
) {
    // The number type is collected as a flow, so the field lengths below are recomputed whenever
    // it emits.
    val numberType by model.loanNumberType.collectAsStateWithLifecycle()
    val numberFields by model.loanNumberTextFieldState.collectAsStateWithLifecycle()
    val name by model.loanOwnerNameFieldState.collectAsStateWithLifecycle()
    val okEnabled by model.isEnabledOkButton.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    // This when is exhaustive over LoanNumberType. For example, SEPAH gives
    // SEPAH_LOAN_NUMBER_ITEM_LENGTH.
    val lengths = when (numberType) {
        LoanNumberType.REGULAR -> LoanNumberConst.GENERAL_LOAN_NUMBER_ITEM_LENGTH
        LoanNumberType.RESALAT -> LoanNumberConst.RESALAT_LOAN_NUMBER_ITEM_LENGTH
        LoanNumberType.SEPAH -> LoanNumberConst.SEPAH_LOAN_NUMBER_ITEM_LENGTH
    }

    // Success handling is handed to NotebookMessages rather than read from the view state here.
    NotebookMessages(model, onSuccess = onUpsertSuccess)

    AppLayoutWithHeader(title = stringResource(R.string.notebook_other_loan_title)) {
        ScreenCard {
            NotebookNumberFields(numberFields, lengths, stringResource(R.string.notebook_loan_number)) {
                model.setLoanNumber(it)
            }
            // Asks for the owner of the typed number. The button has no enabled condition, so it
            // can be pressed whatever the fields hold.
            TextButton(onClick = model::fireInquiryLoanEvent) { Text(stringResource(R.string.notebook_loan_owner_inquiry)) }
            // The name can also be typed by hand; setLoanOwnerName receives every keystroke.
            NotebookTextField(name, stringResource(R.string.notebook_entry_name), Modifier.fillMaxWidth()) { model.setLoanOwnerName(it) }
            // Saving is gated only by isEnabledOkButton from the view model.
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
