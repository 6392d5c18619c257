/*
 * Looks up the owner of a saved or typed loan by its number for three screens: the loan book, the
 * loan picker and the notebook search. Each calls inquiryLoanOwner through notebookCall and wraps
 * the returned loan in its screen's inquiry success state. Only the picker can also save the loan,
 * and only the picker passes an error state.
 */
package mobile.banking.domain.notebook.otherloan.interactors.inquiry

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListViewState
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectViewState
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchStateEvent
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchViewState
import mobile.banking.domain.state.DataState

/**
 * Asks whose a loan of the book is, to pay its installment.
 */
class OtherLoanListInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * A null loan number is sent through orEmpty as an empty string. The book passes null as the
     * error state.
     */
    operator fun invoke(stateEvent: OtherLoanListStateEvent.InquiryLoan): Flow<DataState<OtherLoanListViewState>> = notebookCall(
        application,
        OtherLoanListViewState.OtherLoanInquiryLoading,
        null,
        { repository.inquiryLoanOwner(stateEvent.loan.loanNumber.orEmpty()) },
    ) { OtherLoanListViewState.OtherLoanInquirySuccess(it) }
}

/**
 * Asks whose the picked or typed loan is; a typed one is saved in the book under its owner's name when the user
 * asked to save it.
 */
class OtherLoanSelectInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    operator fun invoke(stateEvent: OtherLoanSelectStateEvent.InquiryLoanInfo): Flow<DataState<OtherLoanSelectViewState>> = notebookCall(
        application,
        OtherLoanSelectViewState.OtherLoanInquiryLoading,
        OtherLoanSelectViewState.OtherLoanInquiryError,
        {
            // The inquiry always runs first, and whether anything is saved depends on its result.
            val inquiry = repository.inquiryLoanOwner(stateEvent.loan.loanNumber.orEmpty())
            // Saving happens only when the inquiry succeeded and saveLoan is true. A failed
            // inquiry, or saveLoan false, returns the inquiry result as it came.
            if (inquiry is Result.Success && stateEvent.saveLoan)
                // The loan is added with the number and name the inquiry returned. If adding
                // fails, that error becomes the whole result, so notebookCall gets an error even
                // though the owner was found. If adding succeeds, the inquiry result is returned,
                // and the success state carries the inquired loan, not the added one.
                when (val saved = repository.addOtherLoan(inquiry.data.loanNumber.orEmpty(), inquiry.data.loanName)) {
                    is Result.Error -> saved
                    else -> inquiry
                }
            else inquiry
        },
    ) { OtherLoanSelectViewState.OtherLoanInquirySuccess(it) }
}

/**
 * Asks whose a loan found by the notebook's search is, to pay its installment.
 */
class OtherLoanSearchInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * Same lookup as the book's, with a null error state, mapped to the search screen's
     * InquiryLoanSuccess.
     */
    operator fun invoke(stateEvent: NotebookSearchStateEvent.InquiryLoan): Flow<DataState<NotebookSearchViewState>> = notebookCall(
        application,
        NotebookSearchViewState.InquiryLoanLoading,
        null,
        { repository.inquiryLoanOwner(stateEvent.loan.loanNumber.orEmpty()) },
    ) { NotebookSearchViewState.InquiryLoanSuccess(it) }
}
