/*
 * Deletes one saved loan, from the loan book or from the loan picker, by wrapping it in a one-item
 * list for deleteOtherLoans. Each interactor gives notebookCall its own screen's delete loading
 * and success states. The error-state slot holds a list success with a null list.
 */
package mobile.banking.domain.notebook.otherloan.interactors.delete.single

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
 * Deletes one saved loan of the book; on failure the list stays as it was and the bank's message shows.
 */
class OtherLoanSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * listOf makes the single loan a list of one, so single and multiple deletes reach the
     * repository through the same call.
     */
    operator fun invoke(stateEvent: OtherLoanListStateEvent.SingleDelete): Flow<DataState<OtherLoanListViewState>> = notebookCall(
        application,
        OtherLoanListViewState.OtherLoanDeleteLoading,
        OtherLoanListViewState.OtherLoanListSuccess(null),
        { repository.deleteOtherLoans(listOf(stateEvent.loan)) },
    ) { OtherLoanListViewState.OtherLoanDeleteSuccess }
}

/**
 * Deletes one saved loan from the picker.
 */
class OtherLoanSelectSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * The picker's version: the same repository call, with the picker's delete states and
     * OtherLoanListSuccess(null) in the error-state slot.
     */
    operator fun invoke(stateEvent: OtherLoanSelectStateEvent.SingleDelete): Flow<DataState<OtherLoanSelectViewState>> = notebookCall(
        application,
        OtherLoanSelectViewState.OtherLoanDeleteLoading,
        OtherLoanSelectViewState.OtherLoanListSuccess(null),
        { repository.deleteOtherLoans(listOf(stateEvent.loan)) },
    ) { OtherLoanSelectViewState.OtherLoanDeleteSuccess }
}
