/*
 * Holds two single-delete interactors for deposits, one for the book and one for the picker. Both
 * run through notebookCall and the repository's list delete with a one-item list. They differ only
 * in which family of view states they emit.
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.delete.single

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
 * Deletes one saved deposit of the book; on failure the list stays as it was and the bank's message shows.
 */
class DestinationDepositListSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * listOf wraps the single deposit; deleting deposit A sends [A]. The flow emits DeleteLoading,
     * then DeleteSuccess, or the message with DestinationDepositListSuccess(null).
     */
    operator fun invoke(stateEvent: DestinationDepositListStateEvent.SingleDelete): Flow<DataState<DestinationDepositListViewState>> = notebookCall(
        application,
        DestinationDepositListViewState.DestinationDepositDeleteLoading,
        DestinationDepositListViewState.DestinationDepositListSuccess(null),
        { repository.deleteDestinationDeposits(listOf(stateEvent.deposit)) },
    ) { DestinationDepositListViewState.DestinationDepositDeleteSuccess }
}

/**
 * Deletes one saved deposit from the picker.
 */
class DestinationDepositSelectSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * Takes the same steps as the book's single delete, but in picker states. A failure pairs the
     * message with DestinationDepositSelectViewState.DestinationDepositListSuccess(null), and a
     * success emits that family's DeleteSuccess.
     */
    operator fun invoke(stateEvent: DestinationDepositSelectStateEvent.SingleDelete): Flow<DataState<DestinationDepositSelectViewState>> = notebookCall(
        application,
        DestinationDepositSelectViewState.DestinationDepositDeleteLoading,
        DestinationDepositSelectViewState.DestinationDepositListSuccess(null),
        { repository.deleteDestinationDeposits(listOf(stateEvent.deposit)) },
    ) { DestinationDepositSelectViewState.DestinationDepositDeleteSuccess }
}
