/*
 * Persists a drag in the card book by saving the card with a new order value. On success nothing
 * is emitted, so the list the user rearranged stays as it is shown.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.order

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListViewState
import mobile.banking.domain.state.DataState

/**
 * Saves a dragged card at its new place; when the bank refuses, the book is fetched again so the shown order is
 * the saved one.
 */
class DestinationCardUpdateOrderInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    operator fun invoke(stateEvent: DestinationCardListStateEvent.UpdateOrder): Flow<DataState<DestinationCardListViewState>> = flow {
        // The card is copied with order set to toIndex. For example, dragging a card from position
        // 4 to position 1 saves it with order 1; fromIndex is unused.
        val result = repository.updateDestinationCard(stateEvent.card.copy(order = stateEvent.toIndex))
        if (result is Result.Error) {
            // The error is emitted first. The refetch runs only after it, and if the refetch also
            // fails, only this message reaches the screen.
            emit(DataState.error<DestinationCardListViewState>(result.error.userMessage(application)))
            (repository.getDestinationCards() as? Result.Success)?.let {
                // The refetched list is sent as Success even when it is empty, unlike the fetch
                // interactor, which maps an empty list to Empty.
                emit(DataState.data(DestinationCardListViewState.DestinationCardListSuccess(it.data)))
            }
        }
    }
}
