/*
 * Shows the IBAN book from DestIbanListViewModel's flows and turns taps into model calls or
 * navigation callbacks. A row tap has two meanings: in delete mode it toggles the row's check,
 * otherwise it asks the model, which later publishes navigateToTransferEvent. A LaunchedEffect
 * then navigates and clears that event so it acts once. Selection, search text and the delete
 * button text live in the model, while the delete dialog's visibility is local UI state.
 */
package mobile.banking.presentation.notebook.destiban.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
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
 * The IBAN book: the saved IBANs (search, copy, edit, delete the checked ones); a tap starts a transfer to the
 * IBAN.
 */
@Composable
fun DestIbanListRoute(
    model: DestIbanListViewModel = hiltViewModel(),
    navigateToUpsert: (Long?) -> Unit,
    navigateToTransfer: (DestinationIbanDomainEntity) -> Unit,
) {
    val ibans by model.filteredIbanList.collectAsStateWithLifecycle()
    // contentState is a plain flow, so it starts as Loading until its first value arrives and
    // NotebookContent shows loading instead of an empty list.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val deleteMode by model.selectionMode.collectAsStateWithLifecycle()
    val allSelected by model.areAllItemsSelected.collectAsStateWithLifecycle()
    val deleteText by model.deleteButtonText.collectAsStateWithLifecycle()
    val transferTo by model.navigateToTransferEvent.collectAsStateWithLifecycle()
    // Kept with remember rather than rememberSaveable, so an open dialog is closed again after the
    // activity is recreated.
    var deleteDialog by remember { mutableStateOf(false) }

    NotebookMessages(model)
    // Keyed on the event value: when it turns non-null the screen navigates and then resets it, so
    // coming back to this screen does not start the same transfer again. A null value does
    // nothing.
    LaunchedEffect(transferTo) {
        transferTo?.let {
            navigateToTransfer(it)
            model.resetNavigateToTransfer()
        }
    }
    if (deleteDialog) {
        // deleteText may be null, and orEmpty() then gives the dialog an empty title. Confirm
        // hides the dialog before firing the delete of all checked IBANs.
        NotebookDeleteDialog(deleteText.orEmpty(), stringResource(R.string.notebook_delete_entry_message), onConfirm = {
            deleteDialog = false
            model.fireDeleteIbansEvent()
        }, onDismiss = { deleteDialog = false })
    }

    AppLayoutWithHeader(
        title = stringResource(R.string.notebook_dest_iban_title),
        action = {
            NotebookHeaderActions(deleteMode, onAdd = { navigateToUpsert(null) }) {
                // The header toggle flips the mode and clears every check, so neither entering nor
                // leaving delete mode keeps earlier selections.
                model.onScreenModeChanged(!deleteMode)
                model.unselectAllItems()
            }
        },
    ) {
        Column {
            NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth().padding(MobileBankPaddings.standardPadding)) {
                model.onSearchValueChanged(it)
            }
            // The bar exists only in delete mode. Its select-all toggle goes to
            // onSelectionModeChanged, and its button opens the confirm dialog rather than deleting
            // at once.
            if (deleteMode) NotebookDeleteBar(allSelected, deleteText, model::onSelectionModeChanged) { deleteDialog = true }
            NotebookContent(contentState) {
                // Rows are keyed by IBAN id, so each row's state follows its item as the filtered
                // list changes. Ids must be unique in the list, because the lazy list throws on
                // duplicate keys.
                items(ibans, key = { it.iban.id }) { item ->
                    val iban = item.iban
                    NotebookEntryRow(
                        name = iban.ibanName,
                        number = iban.ibanNumber,
                        detail = iban.bankModel.name,
                        selectionMode = deleteMode,
                        isSelected = item.isSelected,
                        onClick = { if (deleteMode) model.toggleIbanSelection(iban.id) else model.onIbanItemClick(iban) },
                        onCopy = { model.copyDestinationIbanToClipboard(iban) },
                        onEdit = { navigateToUpsert(iban.id) },
                    )
                }
            }
        }
    }
}
