/*
 * Shows the loan book from OtherLoanListViewModel. Unlike the IBAN book, it can delete a single
 * entry from its row as well as the checked ones. A row tap outside delete mode does not navigate
 * at once: it sets inquiryPending and fires an InquiryLoan event, and a LaunchedEffect navigates
 * only when viewState becomes OtherLoanInquirySuccess while that flag is set. The flag is saved
 * across recreation, so a success that arrives after a rotation still navigates, and it is cleared
 * before navigating so the same success state does not open the payment twice.
 */
package mobile.banking.presentation.notebook.otherloan.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListViewState
import mobile.banking.presentation.notebook.common.NotebookContent
import mobile.banking.presentation.notebook.common.NotebookDeleteBar
import mobile.banking.presentation.notebook.common.NotebookDeleteDialog
import mobile.banking.presentation.notebook.common.NotebookEntryRow
import mobile.banking.presentation.notebook.common.NotebookHeaderActions
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankPaddings

/**
 * The loan book: others' saved loans (search, copy, edit, delete one or the checked ones); a tap asks whose the
 * loan is and opens its installment payment.
 */
@Composable
fun OtherLoanListRoute(
    model: OtherLoanListViewModel = hiltViewModel(),
    navigateToUpsert: (Long?) -> Unit,
    navigateToPayment: (OtherLoanDomainEntity) -> Unit,
) {
    val loans by model.filteredOtherLoanList.collectAsStateWithLifecycle()
    // Starts as Loading until the flow first emits.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    // screenMode is used as a Boolean here: true means delete mode.
    val deleteMode by model.screenMode.collectAsStateWithLifecycle()
    val allSelected by model.areAllItemsSelected.collectAsStateWithLifecycle()
    val deleteText by model.deleteButtonText.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    var deleteDialog by remember { mutableStateOf(false) }
    // Non-null when a row's own delete was pressed; null means the dialog deletes every checked
    // loan.
    var loanToDelete by remember { mutableStateOf<OtherLoanDomainEntity?>(null) }
    // Saved with rememberSaveable, so a pending inquiry survives a configuration change together
    // with the view model that answers it.
    var inquiryPending by rememberSaveable { mutableStateOf(false) }
    val deleteEntryMessage = stringResource(R.string.notebook_delete_entry_message)

    NotebookMessages(model)
    // For example, tapping loan A sets the flag; once the model emits OtherLoanInquirySuccess for
    // A, this effect clears the flag and opens A's payment. A success state already held when the
    // screen is recomposed, with the flag false, does nothing.
    LaunchedEffect(viewState) {
        (viewState as? OtherLoanListViewState.OtherLoanInquirySuccess)?.takeIf { inquiryPending }?.let {
            inquiryPending = false
            navigateToPayment(it.loan)
        }
    }
    if (deleteDialog) {
        // The title is the single loan's name when one is pending, otherwise the delete button
        // text or empty. On confirm, the single-entry delete takes precedence over the checked
        // ones. loanToDelete is cleared on both confirm and dismiss, so a later delete from the
        // bar is not taken for a single one.
        NotebookDeleteDialog(loanToDelete?.loanName ?: deleteText.orEmpty(), deleteEntryMessage, onConfirm = {
            deleteDialog = false
            loanToDelete?.let { model.fireDeleteOtherLoanEvent(it) } ?: model.fireDeleteOtherLoansEvent()
            loanToDelete = null
        }, onDismiss = { deleteDialog = false; loanToDelete = null })
    }

    AppLayoutWithHeader(
        title = stringResource(R.string.notebook_other_loan_title),
        action = {
            NotebookHeaderActions(deleteMode, onAdd = { navigateToUpsert(null) }) {
                // Flips delete mode and clears all checks, so the new mode starts with no
                // selection.
                model.onScreenModeChanged(!deleteMode)
                model.unselectAllItems()
            }
        },
    ) {
        Column {
            NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth().padding(MobileBankPaddings.standardPadding)) {
                model.onSearchValueChanged(it)
            }
            // The bar leaves loanToDelete null, so its dialog deletes all checked loans.
            if (deleteMode) NotebookDeleteBar(allSelected, deleteText, model::onSelectionModeChanged) {
                deleteDialog = true
            }
            NotebookContent(contentState) {
                // Keyed by loan id, so the ids in the filtered list must be unique.
                items(loans, key = { it.loan.id }) { item ->
                    val loan = item.loan
                    // Loans pass no detail line. onDelete sets loanToDelete before showing the
                    // dialog, so the dialog's title is that loan's name.
                    NotebookEntryRow(
                        name = loan.loanName,
                        number = loan.loanNumber,
                        selectionMode = deleteMode,
                        isSelected = item.isSelected,
                        onClick = {
                            if (deleteMode) model.toggleOtherLoanSelection(loan.id)
                            else { inquiryPending = true; model.setStateEvent(OtherLoanListStateEvent.InquiryLoan(loan)) }
                        },
                        onCopy = { model.copyOtherLoanToClipboard(loan) },
                        onEdit = { navigateToUpsert(loan.id) },
                        onDelete = { loanToDelete = loan; deleteDialog = true },
                    )
                }
            }
        }
    }
}
