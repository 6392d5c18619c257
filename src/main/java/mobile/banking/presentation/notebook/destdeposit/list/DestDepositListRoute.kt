/*
 * Mirrors the card book for saved deposits: it reads the list model's flows and sends actions back
 * as calls. The local state is a dialog flag plus the deposit it targets. A row's delete sets both
 * and the delete bar sets only the flag. On confirm, that one deposit is deleted, or else the
 * checked ones. Unlike the card book, rows carry no detail line, every entry can be deleted, and
 * the dialog title is worked out here rather than by the model.
 */
package mobile.banking.presentation.notebook.destdeposit.list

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
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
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
 * The deposit book: the saved deposits (search, copy, edit, delete one or the checked ones); a tap starts a
 * transfer to the deposit.
 */
@Composable
fun DestDepositListRoute(
    model: DestDepositListViewModel = hiltViewModel(),
    navigateToUpsert: (Long?) -> Unit,
    navigateToTransfer: (DestinationDepositDomainEntity) -> Unit,
) {
    val deposits by model.filteredDepositList.collectAsStateWithLifecycle()
    // Loading shows until the content flow first emits.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val deleteMode by model.screenMode.collectAsStateWithLifecycle()
    val allSelected by model.areAllItemsSelected.collectAsStateWithLifecycle()
    val deleteText by model.deleteButtonText.collectAsStateWithLifecycle()
    val transferTo by model.navigateToTransferEvent.collectAsStateWithLifecycle()
    // A plain flag; the dialog's title and message are built when it is drawn.
    var deleteDialog by remember { mutableStateOf(false) }
    // Only a row's delete sets this to a deposit; if it is null on confirm, the bulk delete runs.
    var depositToDelete by remember { mutableStateOf<DestinationDepositDomainEntity?>(null) }
    val deleteEntryMessage = stringResource(R.string.notebook_delete_entry_message)

    NotebookMessages(model)
    // Keyed on the event value, so it runs again only when that value changes; null does nothing.
    LaunchedEffect(transferTo) {
        transferTo?.let {
            navigateToTransfer(it)
            model.resetNavigateToTransfer()
        }
    }
    if (deleteDialog) {
        // The title is the targeted deposit's name, else the delete bar's text, else empty. A bulk
        // delete therefore shows deleteText, and so does a single deposit that has no name.
        // depositToDelete is cleared only after the delete call has used it.
        NotebookDeleteDialog(depositToDelete?.depositName ?: deleteText.orEmpty(), deleteEntryMessage, onConfirm = {
            deleteDialog = false
            depositToDelete?.let { model.fireDeleteDepositEvent(it) } ?: model.fireDeleteDepositsEvent()
            depositToDelete = null
        }, onDismiss = { deleteDialog = false; depositToDelete = null })
    }

    AppLayoutWithHeader(
        title = stringResource(R.string.notebook_dest_deposit_title),
        action = {
            NotebookHeaderActions(deleteMode, onAdd = { navigateToUpsert(null) }) {
                // Each switch of mode also unselects all items.
                model.onScreenModeChanged(!deleteMode)
                model.unselectAllItems()
            }
        },
    ) {
        Column {
            NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth().padding(MobileBankPaddings.standardPadding)) {
                model.onSearchValueChanged(it)
            }
            if (deleteMode) NotebookDeleteBar(allSelected, deleteText, model::onSelectionModeChanged) {
                // depositToDelete stays null, so confirming deletes the checked deposits.
                deleteDialog = true
            }
            NotebookContent(contentState) {
                // Deposit ids key the rows and must be unique in the filtered list.
                items(deposits, key = { it.deposit.id }) { item ->
                    val deposit = item.deposit
                    // In delete mode a tap toggles the check; otherwise it calls
                    // onDepositItemClick, and any transfer arrives through
                    // navigateToTransferEvent. Every row delete goes through the confirm dialog.
                    NotebookEntryRow(
                        name = deposit.depositName,
                        number = deposit.depositNumber,
                        selectionMode = deleteMode,
                        isSelected = item.isSelected,
                        onClick = { if (deleteMode) model.toggleDepositSelection(deposit.id) else model.onDepositItemClick(deposit) },
                        onCopy = { model.copyDestinationDepositToClipboard(deposit) },
                        onEdit = { navigateToUpsert(deposit.id) },
                        onDelete = { depositToDelete = deposit; deleteDialog = true },
                    )
                }
            }
        }
    }
}
