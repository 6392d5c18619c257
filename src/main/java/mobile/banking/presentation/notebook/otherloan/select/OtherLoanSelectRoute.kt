/*
 * Shows the saved-loan picker and hands the chosen loan to the payment. The view model's flows
 * feed the number fields, the save checkbox, the OK button, the search field and the list, and
 * every user action goes back to the view model. Both ways of choosing a loan set the saveable
 * inquiryPending flag before asking the view model to inquire: OK with a typed number, or a tap on
 * a saved row. A LaunchedEffect keyed on the view state then opens the payment.
 */
package mobile.banking.presentation.notebook.otherloan.select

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mob.banking.android.R
import mobile.banking.compose.widgets.AppLayoutWithHeader
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectViewState
import mobile.banking.presentation.notebook.common.NotebookContent
import mobile.banking.presentation.notebook.common.NotebookEntryRow
import mobile.banking.presentation.notebook.common.NotebookMessages
import mobile.banking.presentation.notebook.common.NotebookNumberFields
import mobile.banking.presentation.notebook.common.NotebookTextField
import mobile.banking.presentation.notebook.otherloan.upsert.LoanNumberType
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankPaddings
import mobile.module.compose.widgets.LoanNumberConst
import mobile.module.compose.widgets.OkButtonWithLoading

/**
 * The loan picker of the installment payment for others: a saved loan is chosen with a tap, a new one typed (saved
 * in the book when asked) and chosen with OK; the bank tells whose the loan is and its payment opens.
 */
@Composable
fun OtherLoanSelectRoute(
    model: SelectOtherLoanViewModel = hiltViewModel(),
    navigateToPayment: (OtherLoanDomainEntity) -> Unit,
) {
    // Each item carries its loan in .loan, and that loan's id is the lazy list key below.
    val loans by model.filteredLoanList.collectAsStateWithLifecycle()
    // contentState is collected with an initial value, so the list area starts as Loading until
    // the flow first emits.
    val contentState by model.contentState.collectAsStateWithLifecycle(ContentState.Loading)
    val numberFields by model.getLoanNumberTextFieldState().collectAsStateWithLifecycle()
    // Whether OK is enabled comes wholly from the view model; this screen adds no check of the
    // typed number.
    val okEnabled by model.isEnabledOkButton().collectAsStateWithLifecycle()
    val saveChecked by model.saveLoanState.collectAsStateWithLifecycle()
    val searchValue by model.searchValue.collectAsStateWithLifecycle()
    val loading by model.shouldDisplayProgressBar.collectAsStateWithLifecycle()
    val viewState by model.viewState.collectAsStateWithLifecycle()
    // Saveable, so a pending inquiry survives recreation such as a rotation and its success still
    // opens the payment. It is set only by the two inquiry clicks below.
    var inquiryPending by rememberSaveable { mutableStateOf(false) }
    // The part lengths follow the view model's number type. The when is an expression over the
    // enum, so a new LoanNumberType will not compile until it gets its lengths here.
    val lengths = when (model.loanNumberType) {
        LoanNumberType.REGULAR -> LoanNumberConst.GENERAL_LOAN_NUMBER_ITEM_LENGTH
        LoanNumberType.RESALAT -> LoanNumberConst.RESALAT_LOAN_NUMBER_ITEM_LENGTH
        LoanNumberType.SEPAH -> LoanNumberConst.SEPAH_LOAN_NUMBER_ITEM_LENGTH
    }

    // No success callback is passed, as this screen navigates through the view state instead.
    NotebookMessages(model)
    // Re-runs on each new view state. Only an OtherLoanInquirySuccess with the flag set navigates,
    // and the flag is cleared first, so the same success seen again, for example on returning to
    // this screen, does not open the payment twice.
    LaunchedEffect(viewState) {
        (viewState as? OtherLoanSelectViewState.OtherLoanInquirySuccess)?.takeIf { inquiryPending }?.let {
            inquiryPending = false
            navigateToPayment(it.loan)
        }
    }

    AppLayoutWithHeader(title = stringResource(R.string.notebook_other_loan_title)) {
        Column {
            Column(Modifier.padding(MobileBankPaddings.standardPadding)) {
                // Every edit of the number parts goes to setLoanNumber.
                NotebookNumberFields(numberFields, lengths, stringResource(R.string.notebook_loan_number)) {
                    model.setLoanNumber(it)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The checkbox state lives in the view model; its value at the moment OK is
                    // pressed is what goes to the inquiry.
                    Checkbox(checked = saveChecked, onCheckedChange = model::onSaveLoanStateChanged)
                    Text(stringResource(R.string.notebook_save_entry))
                }
                // OK passes no saved loan, only the save choice. The spinner and the enabled state
                // come from the view model.
                OkButtonWithLoading(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.cmd_Ok),
                    buttonColor = colorResource(R.color.OKButtonBackGroundColorNormal),
                    isEnable = okEnabled,
                    isLoading = loading,
                    onClick = { inquiryPending = true; model.inquiryLoan(null, saveChecked) },
                )
                // Each keystroke goes to onSearchValueChanged; the rows shown are whatever
                // filteredLoanList emits.
                NotebookTextField(searchValue, stringResource(R.string.notebook_search), Modifier.fillMaxWidth()) {
                    model.onSearchValueChanged(it)
                }
            }
            NotebookContent(contentState) {
                // Rows are keyed by loan id so they keep their identity when the list changes. Ids
                // must be unique, since a lazy list rejects duplicate keys.
                items(loans, key = { it.loan.id }) { item ->
                    val loan = item.loan
                    // A tap on a saved row inquires that loan with save set to false; copy and
                    // delete act on the row's loan alone.
                    NotebookEntryRow(
                        name = loan.loanName,
                        number = loan.loanNumber,
                        onClick = { inquiryPending = true; model.inquiryLoan(loan, false) },
                        onCopy = { model.copyOtherLoanToClipboard(loan) },
                        onDelete = { model.fireDeleteLoanEvent(loan) },
                    )
                }
            }
        }
    }
}
