/*
 * Deletes several checked deposits through notebookCall and reports the outcome as deposit book
 * view states.
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.delete.multiple

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListViewState
import mobile.banking.domain.state.DataState

/**
 * Deletes the checked deposits of the book at once.
 */
class DestinationDepositMultipleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * Emits DeleteLoading, then DeleteSuccess on success, or on error the user message with
     * DestinationDepositListSuccess(null). The whole list goes to deleteDestinationDeposits in one
     * call, so an empty list is passed through as is and the outcome rests on the repository.
     */
    operator fun invoke(stateEvent: DestinationDepositListStateEvent.MultipleDelete): Flow<DataState<DestinationDepositListViewState>> = notebookCall(
        application,
        DestinationDepositListViewState.DestinationDepositDeleteLoading,
        DestinationDepositListViewState.DestinationDepositListSuccess(null),
        { repository.deleteDestinationDeposits(stateEvent.deposits) },
    ) { DestinationDepositListViewState.DestinationDepositDeleteSuccess }
}
