/*
 * Saves a new place for a loan moved in the loan book's list or in the loan picker, then hands the
 * refreshed list to the matching screen. Each interactor gives notebookOrderCall three lambdas:
 * one saves the moved loan with its order set to the new place, one reads all loans from the
 * repository, and one wraps the read list in its own screen's success state.
 */
package mobile.banking.domain.notebook.otherloan.interactors.order

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookOrderCall
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListViewState
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectViewState
import mobile.banking.domain.state.DataState

/**
 * Saves a dragged loan at its new place.
 */
class OtherLoanUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * Example: a loan dragged to place 2 goes to updateOtherLoan as a copy with order 2.
     */
    operator fun invoke(stateEvent: OtherLoanListStateEvent.UpdateOrder): Flow<DataState<OtherLoanListViewState>> =
        notebookOrderCall(application, { repository.updateOtherLoan(stateEvent.otherLoan.copy(order = stateEvent.newPosition)) }, { repository.getOtherLoans() }) {
            OtherLoanListViewState.OtherLoanListSuccess(it)
        }
}

class OtherLoanSelectUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * The picker follows the same steps, but takes the place from toIndex and answers with the
     * picker's view state family.
     */
    operator fun invoke(stateEvent: OtherLoanSelectStateEvent.UpdateOrder): Flow<DataState<OtherLoanSelectViewState>> =
        notebookOrderCall(application, { repository.updateOtherLoan(stateEvent.loan.copy(order = stateEvent.toIndex)) }, { repository.getOtherLoans() }) {
            OtherLoanSelectViewState.OtherLoanListSuccess(it)
        }
}
