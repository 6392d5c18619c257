/*
 * Loads the saved deposits for the deposit book and for the deposit picker through notebookCall.
 * Each passes its own loading and error states and the repository fetch. The trailing lambda turns
 * the fetched list into a view state, so the two screens differ only in which sealed class they
 * get.
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.select

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListViewState
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectViewState
import mobile.banking.domain.state.DataState

/**
 * The saved deposits of the deposit book.
 */
class DestinationDepositListFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    operator fun invoke(stateEvent: DestinationDepositListStateEvent.FetchDestinationDeposits): Flow<DataState<DestinationDepositListViewState>> = notebookCall(
        application,
        DestinationDepositListViewState.DestinationDepositListLoading,
        DestinationDepositListViewState.DestinationDepositListError,
        { repository.getDestinationDeposits() },
    ) {
        // An empty list becomes the Empty state rather than a Success with no items, so the screen
        // can tell the two apart. Any non-empty list, even one holding a single deposit, is
        // wrapped in Success as fetched.
        if (it.isEmpty()) DestinationDepositListViewState.DestinationDepositListEmpty
        else DestinationDepositListViewState.DestinationDepositListSuccess(it)
    }
}

/**
 * The saved deposits shown by the deposit picker.
 */
class DestinationDepositSelectFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    operator fun invoke(stateEvent: DestinationDepositSelectStateEvent.FetchDestinationDeposits): Flow<DataState<DestinationDepositSelectViewState>> = notebookCall(
        application,
        DestinationDepositSelectViewState.DestinationDepositListLoading,
        DestinationDepositSelectViewState.DestinationDepositListError,
        { repository.getDestinationDeposits() },
    ) {
        // Same split for the picker: zero deposits give DestinationDepositListEmpty, and one or
        // more give DestinationDepositListSuccess with the list unchanged.
        if (it.isEmpty()) DestinationDepositSelectViewState.DestinationDepositListEmpty
        else DestinationDepositSelectViewState.DestinationDepositListSuccess(it)
    }
}
