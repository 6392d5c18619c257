/*
 * Shows one search over the four notebook books. A single UI model from the view model holds the
 * search text, the content state and each book's entries, and the screen filters those entries
 * itself on every recomposition. A local book helper adds a bold title and the matching rows for
 * one book. Taps branch by entry kind: a loan sets a saveable flag and asks for an inquiry, and a
 * LaunchedEffect turns the inquiry's success into the payment navigation. Any other entry goes
 * through the fingerprint check before the transfer. Deletion goes through a confirm dialog held
 * in local state.
 */
package mobile.banking.presentation.notebook.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchStateEvent
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchViewState
import mobile.banking.presentation.notebook.common.NotebookContent
import mobile.banking.presentation.notebook.common.NotebookDeleteDialog
import mobile.banking.presentation.notebook.common.NotebookEntryRow
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.banking.util.PersianUtil
import mobile.module.compose.theme.MobileBankPaddings

/**
 * The notebook's search: the saved entries of the four books whose name or number holds the typed text, each
 * under its book's title. A tap starts a transfer to the entry (a loan: asks whose it is and opens its installment
 * payment); copy, edit in its book, delete.
 */
@Composable
fun NotebookSearchRoute(
    model: NotebookSearchViewModel = hiltViewModel(),
    navigateToTransfer: (NotebookDomainEntity) -> Unit,
    navigateToUpsert: (NotebookDomainEntity) -> Unit,
    navigateToLoanPayment: (OtherLoanDomainEntity) -> Unit,
) {
    // All books and the search field come in one model, and an edit produces a copy carrying the
    // new text.
    val uiModel by model.uiModel.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    // Plain remember, unlike inquiryPending, so an open delete dialog is not kept across
    // recreation.
    var entryToDelete by remember { mutableStateOf<NotebookDomainEntity?>(null) }
    var inquiryPending by rememberSaveable { mutableStateOf(false) }
    // Filtering uses the text after replaceForbidenCharacters, while the field still shows exactly
    // what was typed.
    val query = PersianUtil.replaceForbidenCharacters(uiModel.searchValue.text)

    NotebookMessages(model)
    // Navigates only for an InquiryLoanSuccess while a loan tap is pending. The flag is cleared
    // first, so the same state cannot open the payment again.
    LaunchedEffect(viewState) {
        (viewState as? NotebookSearchViewState.InquiryLoanSuccess)?.takeIf { inquiryPending }?.let {
            inquiryPending = false
            navigateToLoanPayment(it.loan)
        }
    }
    // The dialog shows while an entry is held. Confirm clears it before sending Delete, and
    // dismiss just clears it. A card with isSourceCard never gets here; its delete shows an error
    // instead.
    entryToDelete?.let { entry ->
        NotebookDeleteDialog(entry.number.orEmpty(), stringResource(R.string.notebook_delete_entry_message), onConfirm = {
            entryToDelete = null
            model.setStateEvent(NotebookSearchStateEvent.Delete(entry))
        }, onDismiss = { entryToDelete = null })
    }

    // A local extension, so every book reads the same query and flag; title is a string resource
    // id.
    fun LazyListScope.book(title: Int, entries: List<NotebookDomainEntity>) {
        val found = entries.filter {
            // Matching ignores case and looks at the name or the number; a null name or number
            // never matches. An empty query keeps everything. For example, the query "12" keeps an
            // entry numbered "6037 1234" and drops one named "Rent" numbered "5555".
            query.isEmpty() || it.entryName()?.contains(query, true) == true || it.number?.contains(query, true) == true
        }
        // A book with no match adds neither a title nor rows.
        if (found.isEmpty()) return
        item { BookTitle(title) }
        // Rows have no key, so they are tracked by position. A loan row starts the inquiry. Any
        // other entry passes navigateToTransfer to checkFingerprintPermission as the action to
        // run.
        items(found) { entry ->
            NotebookEntryRow(
                name = entry.entryName(),
                number = entry.number,
                detail = entry.bankName(),
                onClick = {
                    if (entry is OtherLoanDomainEntity) { inquiryPending = true; model.setStateEvent(NotebookSearchStateEvent.InquiryLoan(entry)) }
                    else model.checkFingerprintPermission(entry) { navigateToTransfer(entry) }
                },
                onCopy = { model.copyDestinationCardToClipboard(entry) },
                onEdit = { navigateToUpsert(entry) },
                onDelete = {
                    if ((entry as? DestinationCardDomainEntity)?.isSourceCard == true) model.showDeleteSourceCardErrorDialog()
                    else entryToDelete = entry
                },
            )
        }
    }

    AppLayoutWithHeader(title = stringResource(R.string.notebook_search)) {
        Column {
            // Each edit replaces only searchValue in a copy of the current model.
            NotebookTextField(uiModel.searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth().padding(MobileBankPaddings.standardPadding)) {
                model.onUiModelChanged(uiModel.copy(searchValue = it))
            }
            // Books are added in a fixed order: cards, deposits, IBANs, then loans.
            NotebookContent(uiModel.contentState) {
                book(R.string.notebook_dest_card_title, uiModel.destinationCards)
                book(R.string.notebook_dest_deposit_title, uiModel.destinationDeposits)
                book(R.string.notebook_dest_iban_title, uiModel.destinationIbans)
                book(R.string.notebook_other_loan_title, uiModel.destinationLoans)
            }
        }
    }
}

/**
 * The bold header drawn above a book's matched rows.
 */
@Composable
private fun BookTitle(title: Int) = Text(
    stringResource(title),
    fontWeight = FontWeight.Bold,
    modifier = Modifier.padding(horizontal = MobileBankPaddings.standardPadding, vertical = MobileBankPaddings.shortPadding),
)

/**
 * Gives the name shown and searched for each kind. Any other NotebookDomainEntity gets null, so it
 * can match only on its number.
 */
private fun NotebookDomainEntity.entryName() = when (this) {
    is DestinationCardDomainEntity -> cardName
    is DestinationDepositDomainEntity -> depositName
    is DestinationIbanDomainEntity -> ibanName
    is OtherLoanDomainEntity -> loanName
    else -> null
}

/**
 * Only cards and IBANs have a bank line; deposits and loans get null.
 */
private fun NotebookDomainEntity.bankName() = when (this) {
    is DestinationCardDomainEntity -> bankBinModel.name
    is DestinationIbanDomainEntity -> bankModel.name
    else -> null
}
