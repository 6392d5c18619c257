/*
 * Combines a typed-card form and the saved-card list over one select model. Both ways out go
 * through onCardSelected. A row tap passes the saved card at once. OK fires an insert, and the
 * card comes back when viewState turns to InsertSuccess. Deleting here skips any confirm dialog.
 */
package mobile.banking.presentation.notebook.destcard.select

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardViewState
import mobile.banking.presentation.notebook.common.NotebookContent
import mobile.banking.presentation.notebook.common.NotebookEntryRow
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookNumberFields
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The card picker of a card transfer: a saved card is chosen with a tap, a new one typed (saved in the book when
 * asked) and chosen with OK.
 */
@Composable
fun DestCardSelectRoute(
    model: DestinationCardSelectViewModel = hiltViewModel(),
    onCardSelected: (DestinationCardDomainEntity) -> Unit,
) {
    val cards by model.filteredCardList.collectAsStateWithLifecycle()
    // Loading shows until the content flow first emits.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val numberFields by model.cardNumberTextFieldState.collectAsStateWithLifecycle()
    val bankInfo by model.cardBankInfo.collectAsStateWithLifecycle()
    val ownerName by model.cardOwnerName.collectAsStateWithLifecycle()
    val okEnabled by model.isEnabledOkButton.collectAsStateWithLifecycle()
    val saveChecked by model.isSaveCardChecked.collectAsStateWithLifecycle()
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()

    NotebookMessages(model)
    // Runs whenever viewState changes; only InsertSuccess leads anywhere, carrying the card the
    // insert produced.
    LaunchedEffect(viewState) {
        (viewState as? SelectDestinationCardViewState.InsertSuccess)?.let { onCardSelected(it.card) }
    }

    AppLayoutWithHeader(title = stringResource(R.string.notebook_dest_card_title)) {
        Column(Modifier.padding(MobileBankPaddings.standardPadding)) {
            // Four fields of four digits each, sixteen in all; the fields' callback value goes to
            // setCardNumber.
            NotebookNumberFields(numberFields, List(4) { 4 }, stringResource(R.string.notebook_card_number)) {
                model.setCardNumber(it)
            }
            // Nulls are dropped before joining. A bank title and an owner give "title - owner", a
            // missing owner gives just the title, and with both missing the line is empty.
            Text(listOfNotNull(bankInfo.title, ownerName).joinToString(" - "))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The save choice is held by the model; the checkbox only reflects
                // isSaveCardChecked.
                Checkbox(checked = saveChecked, onCheckedChange = model::onSaveCardChanged)
                Text(stringResource(R.string.notebook_save_entry))
            }
            // The enabled and loading states come from the model. The click only fires the insert,
            // and the result arrives through viewState above.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.cmd_Ok),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = okEnabled,
                isLoading = loading,
                onClick = model::fireInsertCardEvent,
            )
            // Search edits go to the model, and the list below shows filteredCardList.
            NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth()) {
                model.onSearchValueChanged(it)
            }
        }
        NotebookContent(contentState) {
            // Rows are keyed by card id, so ids must be unique in the list.
            items(cards, key = { it.card.id }) { item ->
                val card = item.card
                // A tap skips the model and returns the card straight away. Delete shows the
                // model's error for a source card and deletes any other card without confirmation.
                NotebookEntryRow(
                    name = card.cardName,
                    number = card.cardNumber,
                    detail = card.bankBinModel.name,
                    onClick = { onCardSelected(card) },
                    onCopy = { model.copyDestinationCardToClipboard(card) },
                    onDelete = { if (card.isSourceCard) model.showDeleteSourceCardErrorDialog() else model.fireDeleteCardEvent(card) },
                )
            }
        }
    }
}
