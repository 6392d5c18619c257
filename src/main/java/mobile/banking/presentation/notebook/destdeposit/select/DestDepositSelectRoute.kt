/*
 * Switches between two lists over one select model. When the model reports segments and the first
 * one is selected, the screen lists the user's own deposits from DepositUtil and returns a tap as
 * a Deposit. Otherwise it shows a number form and the saved list. A saved row's tap hands the
 * selection as a callback to checkFingerprintPermission. OK fires addDeposit, and the deposit
 * returns when viewState turns to InsertSuccess.
 */
package mobile.banking.presentation.notebook.destdeposit.select

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectViewState
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositType
import mobile.banking.presentation.notebook.common.NotebookContent
import mobile.banking.presentation.notebook.common.NotebookEntryRow
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookNumberFields
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.banking.util.DepositUtil
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The deposit picker of a transfer: the user's own deposits (when the caller shows them, "show_source_deposit") or
 * the saved ones; a deposit is chosen with a tap, a new one typed (saved in the book when asked) and chosen with OK.
 */
@Composable
fun DestDepositSelectRoute(
    model: DestDepositSelectViewModel = hiltViewModel(),
    showSourceDeposit: Boolean,
    onSourceDepositSelected: (Deposit) -> Unit,
    onDepositSelected: (DestinationDepositDomainEntity) -> Unit,
) {
    val hasSegments by model.hasSegmentSection.collectAsStateWithLifecycle()
    val segment by model.selectedSegment.collectAsStateWithLifecycle()
    val deposits by model.filteredDepositList.collectAsStateWithLifecycle()
    // Loading shows until the content flow first emits.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val numberFields by model.depositNumberTextFieldState.collectAsStateWithLifecycle()
    val okEnabled by model.isEnabledOkButton.collectAsStateWithLifecycle()
    val saveChecked by model.saveDepositState.collectAsStateWithLifecycle()
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    // remember with no key reads the own deposits once, for as long as this composable stays
    // composed.
    val ownDeposits = remember { DepositUtil.getSourceDeposits(DepositType.All) }

    NotebookMessages(model)
    // Keyed on Unit, so the caller's choice reaches the model once, on entering composition.
    LaunchedEffect(Unit) { model.setSourceDepositVisible(showSourceDeposit) }
    // Only InsertSuccess acts: the inserted deposit goes to onDepositSelected, just as a row tap's
    // would.
    LaunchedEffect(viewState) {
        (viewState as? DestinationDepositSelectViewState.InsertSuccess)?.let { onDepositSelected(it.deposit) }
    }

    AppLayoutWithHeader(title = stringResource(R.string.notebook_dest_deposit_title)) {
        Column {
            // segmentItems yields index-title pairs; a tab is marked selected when its index
            // equals selectedSegment.
            if (hasSegments) TabRow(selectedTabIndex = segment) {
                model.segmentItems.forEach { (index, title) ->
                    Tab(selected = segment == index, onClick = { model.onSelectedTabChanged(index) }, text = { Text(title) })
                }
            }
            // Segment 0 is the own-deposits list; with no segments, the form and the saved list
            // always show.
            if (hasSegments && segment == 0) LazyColumn {
                // Own deposit rows have no copy or delete, and a tap returns the Deposit without
                // going through the model.
                items(ownDeposits) { deposit ->
                    NotebookEntryRow(name = deposit.aliasORNumber, number = deposit.number, detail = deposit.depositKind, onClick = { onSourceDepositSelected(deposit) })
                }
            } else {
                Column(Modifier.padding(MobileBankPaddings.standardPadding)) {
                    // Field lengths come from the model's DepositNumberType. REGULAR gives fields
                    // of 4, 3, 8 and 1 digits (16 in all), RESALAT 3, 4, 8 and 1, and SEPAH one
                    // field of 13.
                    NotebookNumberFields(numberFields, model.depositNumberType.depositNumberItemLengthBasedDepositInputType, stringResource(R.string.notebook_deposit_number)) {
                        model.setDepositNumber(it)
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The save choice is held by the model as saveDepositState.
                        Checkbox(checked = saveChecked, onCheckedChange = model::onSaveDepositStateChanged)
                        Text(stringResource(R.string.notebook_save_entry))
                    }
                    // The enabled and loading states come from the model; the click only calls
                    // addDeposit.
                    OkButtonWithLoading(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = stringResource(R.string.cmd_Ok),
                        buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                        isEnable = okEnabled,
                        isLoading = loading,
                        onClick = model::addDeposit,
                    )
                    // Search edits go to the model, and the list below shows filteredDepositList.
                    NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth()) {
                        model.onSearchValueChanged(it)
                    }
                }
                NotebookContent(contentState) {
                    // Deposit ids key the rows and must be unique.
                    items(deposits, key = { it.deposit.id }) { item ->
                        val deposit = item.deposit
                        // onDepositSelected runs only if checkFingerprintPermission invokes the
                        // lambda it is given. Delete removes the saved deposit at once, with no
                        // confirm dialog.
                        NotebookEntryRow(
                            name = deposit.depositName,
                            number = deposit.depositNumber,
                            onClick = { model.checkFingerprintPermission { onDepositSelected(deposit) } },
                            onCopy = { model.copyDestinationDepositToClipboard(deposit) },
                            onDelete = { model.fireDeleteDepositEvent(deposit) },
                        )
                    }
                }
            }
        }
    }
}
