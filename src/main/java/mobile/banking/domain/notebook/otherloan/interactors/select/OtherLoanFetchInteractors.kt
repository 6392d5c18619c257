/*
 * Reads the saved loans from the repository for two screens, the loan book and the loan picker,
 * and turns the list into a view state. Both interactors give notebookCall their screen's loading
 * and error states, the repository read and a mapper. They differ only in which sealed view-state
 * family they answer with.
 */
package mobile.banking.domain.notebook.otherloan.interactors.select

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListViewState
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectViewState
import mobile.banking.domain.state.DataState

/**
 * The saved loans of the loan book.
 */
class OtherLoanFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    operator fun invoke(stateEvent: OtherLoanListStateEvent.FetchOtherLoans): Flow<DataState<OtherLoanListViewState>> = notebookCall(
        application,
        OtherLoanListViewState.OtherLoanListLoading,
        OtherLoanListViewState.OtherLoanListError,
        { repository.getOtherLoans() },
    ) {
        // An empty list maps to OtherLoanListEmpty, not to a success with no rows. One or more
        // loans give OtherLoanListSuccess with the whole list.
        if (it.isEmpty()) OtherLoanListViewState.OtherLoanListEmpty
        else OtherLoanListViewState.OtherLoanListSuccess(it)
    }
}

/**
 * The saved loans shown by the loan picker.
 */
class OtherLoanSelectFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    operator fun invoke(stateEvent: OtherLoanSelectStateEvent.FetchOtherLoans): Flow<DataState<OtherLoanSelectViewState>> = notebookCall(
        application,
        OtherLoanSelectViewState.OtherLoanListLoading,
        OtherLoanSelectViewState.OtherLoanListError,
        { repository.getOtherLoans() },
    ) {
        // The picker uses the same rule: zero loans give its Empty state, and any loan gives
        // Success.
        if (it.isEmpty()) OtherLoanSelectViewState.OtherLoanListEmpty
        else OtherLoanSelectViewState.OtherLoanListSuccess(it)
    }
}
