/*
 * Saves an edited deposit by passing the whole entity from the edit event to
 * updateDestinationDeposit through notebookUpsertCall.
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.update

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.state.DestinationDepositUpsertStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.state.DestinationDepositUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * Saves the new number or name of a deposit of the book.
 */
class DestinationDepositUpdateInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * The entity is sent exactly as the edit screen built it, with no field changed here, unlike
     * the order interactors that copy it with a new order. On success only the UpsertSuccess
     * object is emitted, not the saved deposit.
     */
    operator fun invoke(stateEvent: DestinationDepositUpsertStateEvent.DestinationDepositUpdateStateEvent): Flow<DataState<DestinationDepositUpsertViewState>> = notebookUpsertCall(
        application,
        DestinationDepositUpsertViewState.UpsertLoading,
        { repository.updateDestinationDeposit(stateEvent.deposit) },
    ) { DestinationDepositUpsertViewState.UpsertSuccess }
}
