/*
 * Builds a transfer's IBAN picker from DestinationIbanSelectViewModel: a typed-number form with a
 * save checkbox on top, then the searchable list of saved IBANs. A saved row calls onIbanSelected
 * directly. A typed IBAN goes through insertIban and is passed on only when viewState becomes
 * InsertSuccess, carrying the entity the model produced. Row deletions go to the model one entry
 * at a time, with no confirm dialog.
 */
package mobile.banking.presentation.notebook.destiban.select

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
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanViewState
import mobile.banking.presentation.notebook.common.NotebookContent
import mobile.banking.presentation.notebook.common.NotebookEntryRow
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The IBAN picker of a transfer: a saved IBAN is chosen with a tap, a new one typed (checked, or saved in the book
 * when asked) and chosen with OK.
 */
@Composable
fun DestIbanSelectRoute(
    model: DestinationIbanSelectViewModel = hiltViewModel(),
    onIbanSelected: (DestinationIbanDomainEntity) -> Unit,
) {
    val ibans by model.filteredIbanList.collectAsStateWithLifecycle()
    // Starts as Loading until the flow first emits, so the list area never shows a false empty
    // state.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val number by model.ibanNumberTextFieldState.collectAsStateWithLifecycle()
    val okEnabled by model.isEnabledOkButton.collectAsStateWithLifecycle()
    val saveChecked by model.isSaveIbanChecked.collectAsStateWithLifecycle()
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()

    NotebookMessages(model)
    // Keyed on viewState, so the callback runs once for each new state value and ignores every
    // state other than InsertSuccess.
    LaunchedEffect(viewState) {
        (viewState as? SelectDestinationIbanViewState.InsertSuccess)?.let { onIbanSelected(it.iban) }
    }

    AppLayoutWithHeader(title = stringResource(R.string.notebook_dest_iban_title)) {
        Column(Modifier.padding(MobileBankPaddings.standardPadding)) {
            // digits = true is set for the IBAN number only; the search field below takes free
            // text.
            NotebookTextField(number, stringResource(R.string.notebook_iban_number), Modifier.fillMaxWidth(), digits = true) { model.setIbanNumber(it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox shows isSaveIbanChecked and changes only through onSaveIbanChanged,
                // so the flag lives in the model next to insertIban.
                Checkbox(checked = saveChecked, onCheckedChange = model::onSaveIbanChanged)
                Text(stringResource(R.string.notebook_save_entry))
            }
            // The button's enablement and spinner come from the model; a press runs insertIban,
            // and its success is picked up by the effect above.
            OkButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.cmd_Ok),
                buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                isEnable = okEnabled,
                isLoading = loading,
                onClick = model::insertIban,
            )
            // Search edits go to onSearchValueChanged, and filteredIbanList emits the narrowed
            // list.
            NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth()) {
                model.onSearchValueChanged(it)
            }
        }
        // The list sits outside the padded Column, directly in the layout's content.
        NotebookContent(contentState) {
            // Keyed by IBAN id, so the ids in the list must be unique.
            items(ibans, key = { it.iban.id }) { item ->
                val iban = item.iban
                // No selectionMode is passed, so a tap always picks the IBAN, and onDelete removes
                // just that entry through fireDeleteIbanEvent.
                NotebookEntryRow(
                    name = iban.ibanName,
                    number = iban.ibanNumber,
                    detail = iban.bankModel.name,
                    onClick = { onIbanSelected(iban) },
                    onCopy = { model.copyDestinationIbanToClipboard(iban) },
                    onDelete = { model.fireDeleteIbanEvent(iban) },
                )
            }
        }
    }
}
