/*
 * Persists a dragged IBAN's new place in the IBAN book and in the picker. Each interactor hands
 * notebookOrderCall an update of the moved IBAN followed by a fetch of all IBANs. It then maps the
 * fetched list into its screen's list success state.
 */
package mobile.banking.domain.notebook.destinationiban.interactors.order

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.domain.notebook.common.notebookOrderCall
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanViewState
import mobile.banking.domain.state.DataState

/**
 * Saves a dragged IBAN at its new place.
 */
class DestinationIbanUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * The IBAN is saved as a copy with order set to toIndex: dropped at position 2, it is written
     * with order 2. The book then gets the refetched list in DestinationIbanListSuccess.
     */
    operator fun invoke(stateEvent: DestinationIbanListStateEvent.UpdateOrder): Flow<DataState<DestinationIbanListViewState>> =
        notebookOrderCall(application, { repository.updateDestinationIban(stateEvent.iban.copy(order = stateEvent.toIndex)) }, { repository.getDestinationIbans() }) {
            DestinationIbanListViewState.DestinationIbanListSuccess(it)
        }
}

class SelectDestinationIbanUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    operator fun invoke(stateEvent: SelectDestinationIbanStateEvent.UpdateOrder): Flow<DataState<SelectDestinationIbanViewState>> =
        notebookOrderCall(application, { repository.updateDestinationIban(stateEvent.iban.copy(order = stateEvent.toIndex)) }, { repository.getDestinationIbans() }) {
            // The picker gets FetchIbanListSuccess, the same state its fetch interactor emits for
            // a non-empty list.
            SelectDestinationIbanViewState.FetchIbanListSuccess(it)
        }
}
