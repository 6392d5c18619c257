/*
 * Saves an edited IBAN by passing the entity from the edit event unchanged to
 * updateDestinationIban through notebookUpsertCall.
 */
package mobile.banking.domain.notebook.destinationiban.interactors.upsert.update

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.state.DestinationIbanUpsertStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.state.DestinationIbanUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * Saves the new number or name of an IBAN of the book.
 */
class DestinationIbanUpdateInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * Unlike the order interactors, which copy the IBAN with a new order, this sends the entity
     * exactly as the edit screen built it. Success emits only the UpsertSuccess object.
     */
    operator fun invoke(stateEvent: DestinationIbanUpsertStateEvent.DestinationIbanUpdateStateEvent): Flow<DataState<DestinationIbanUpsertViewState>> = notebookUpsertCall(
        application,
        DestinationIbanUpsertViewState.UpsertLoading,
        { repository.updateDestinationIban(stateEvent.iban) },
    ) { DestinationIbanUpsertViewState.UpsertSuccess }
}
