/*
 * Persists a drag-and-drop move in the deposit book and in the deposit picker. Each interactor
 * gives notebookOrderCall two repository calls, an update of the moved deposit first and a fetch
 * of all deposits second. It then maps the fetched list into its own screen's list success state.
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.order

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.domain.notebook.common.notebookOrderCall
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListViewState
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectViewState
import mobile.banking.domain.state.DataState

/**
 * Saves a dragged deposit at its new place.
 */
class DestinationDepositListUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * The moved deposit is sent as a copy whose order is the drop position: dragged from 1 to 4,
     * it is saved with order 4. Only this one deposit is written here, and the state emitted
     * afterwards carries the refetched list.
     */
    operator fun invoke(stateEvent: DestinationDepositListStateEvent.UpdateOrder): Flow<DataState<DestinationDepositListViewState>> =
        notebookOrderCall(application, { repository.updateDestinationDeposit(stateEvent.deposit.copy(order = stateEvent.finalPosition)) }, { repository.getDestinationDeposits() }) {
            DestinationDepositListViewState.DestinationDepositListSuccess(it)
        }
}

class DestinationDepositSelectUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * Same flow as the book's, but here the drop position comes from toIndex and the result is the
     * picker's success state.
     */
    operator fun invoke(stateEvent: DestinationDepositSelectStateEvent.UpdateOrder): Flow<DataState<DestinationDepositSelectViewState>> =
        notebookOrderCall(application, { repository.updateDestinationDeposit(stateEvent.deposit.copy(order = stateEvent.toIndex)) }, { repository.getDestinationDeposits() }) {
            DestinationDepositSelectViewState.DestinationDepositListSuccess(it)
        }
}
