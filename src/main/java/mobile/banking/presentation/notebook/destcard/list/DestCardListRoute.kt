/*
 * Draws the card book from the list model's flows and sends each user action back to the model as
 * a call. The only local state is the confirm dialog and the card it targets. A row's delete sets
 * both, the delete bar sets only the dialog, and on confirm the card decides between a single and
 * a bulk delete. A transfer starts when the model emits a card on navigateToTransferEvent; the
 * screen passes it to navigateToTransfer and then calls resetNavigateToTransfer.
 */
package mobile.banking.presentation.notebook.destcard.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.presentation.notebook.common.NotebookHeaderActions
import mobile.banking.presentation.notebook.common.NotebookContent
import mobile.banking.presentation.notebook.common.NotebookDeleteBar
import mobile.banking.presentation.notebook.common.NotebookDeleteDialog
import mobile.banking.presentation.notebook.common.NotebookEntryRow
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankPaddings

/**
 * The card book: the saved cards (search, copy, edit, delete one or the checked ones); a tap starts a card
 * transfer to the card.
 */
@Composable
fun DestCardListRoute(
    model: DestCardListViewModel = hiltViewModel(),
    navigateToUpsert: (Long?) -> Unit,
    navigateToTransfer: (DestinationCardDomainEntity) -> Unit,
) {
    val cards by model.filteredCardList.collectAsStateWithLifecycle()
    // The initial value shows Loading until the content flow first emits.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val deleteMode by model.screenMode.collectAsStateWithLifecycle()
    val allSelected by model.areAllItemsSelected.collectAsStateWithLifecycle()
    val deleteText by model.deleteButtonText.collectAsStateWithLifecycle()
    val transferTo by model.navigateToTransferEvent.collectAsStateWithLifecycle()
    // Title and message of the confirm dialog; null keeps the dialog closed.
    var deleteDialog by remember { mutableStateOf<Pair<String, String>?>(null) }
    // Only a row's delete sets this to a card; if it is null on confirm, the checked cards are
    // deleted instead.
    var cardToDelete by remember { mutableStateOf<DestinationCardDomainEntity?>(null) }
    val deleteEntryMessage = stringResource(R.string.notebook_delete_entry_message)

    NotebookMessages(model)
    // Keyed on the event value, so it runs again only when that value changes; a null value does
    // nothing.
    LaunchedEffect(transferTo) {
        transferTo?.let {
            navigateToTransfer(it)
            model.resetNavigateToTransfer()
        }
    }
    // On confirm the dialog closes, then cardToDelete is deleted if set, else the checked cards.
    // cardToDelete is cleared only after the delete call has used it, so a later dialog opened
    // from the bar takes the bulk path.
    deleteDialog?.let { (title, message) ->
        NotebookDeleteDialog(title, message, onConfirm = {
            deleteDialog = null
            cardToDelete?.let { model.fireDeleteCardEvent(it) } ?: model.fireDeleteCardsEvent()
            cardToDelete = null
        }, onDismiss = { deleteDialog = null; cardToDelete = null })
    }

    AppLayoutWithHeader(
        title = stringResource(R.string.notebook_dest_card_title),
        action = {
            NotebookHeaderActions(deleteMode, onAdd = { navigateToUpsert(null) }) {
                // Each switch between browsing and delete mode also unselects all items.
                model.onScreenModeChanged(!deleteMode)
                model.unselectAllItems()
            }
        },
    ) {
        Column {
            NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth().padding(MobileBankPaddings.standardPadding)) {
                model.onSearchValueChanged(it)
            }
            // The bar's dialog text comes from the model; cardToDelete stays null, so confirming
            // deletes the checked cards.
            if (deleteMode) NotebookDeleteBar(allSelected, deleteText, model::onSelectionModeChanged) {
                deleteDialog = model.getDeleteDialogTitleAndMessage()
            }
            NotebookContent(contentState) {
                // Card ids key the rows, so they must be unique within the filtered list; lazy
                // lists reject duplicate keys.
                items(cards, key = { it.card.id }) { item ->
                    val card = item.card
                    // In delete mode a tap toggles the card's check; otherwise it goes to
                    // onCardItemClick, and any transfer then arrives through
                    // navigateToTransferEvent. Edit navigates with the card's id and add with
                    // null. A source card never reaches the dialog: its delete shows the model's
                    // error instead.
                    NotebookEntryRow(
                        name = card.cardName,
                        number = card.cardNumber,
                        detail = card.bankBinModel.name,
                        selectionMode = deleteMode,
                        isSelected = item.isSelected,
                        onClick = { if (deleteMode) model.toggleCardSelection(card.id) else model.onCardItemClick(card) },
                        onCopy = { model.copyDestinationCardToClipboard(card) },
                        onEdit = { navigateToUpsert(card.id) },
                        onDelete = {
                            if (card.isSourceCard) model.showDeleteSourceCardErrorDialog()
                            else {
                                cardToDelete = card
                                // The dialog title is the card's name, or blank when it has none,
                                // above the shared delete message.
                                deleteDialog = Pair(card.cardName.orEmpty(), deleteEntryMessage)
                            }
                        },
                    )
                }
            }
        }
    }
}
