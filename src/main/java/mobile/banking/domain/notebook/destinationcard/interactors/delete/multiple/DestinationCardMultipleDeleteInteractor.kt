/*
 * Wraps the repository's bulk delete in notebookCall, turning one request into a flow of card book
 * view states.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.delete.multiple

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListViewState

/**
 * Deletes the cards checked in the book at once.
 */
class DestinationCardMultipleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    /**
     * Emits DeleteLoading, then DeleteSuccess when the repository succeeds; the data it returns is
     * ignored. On error it emits the user message with DestinationCardListSuccess(null) as the
     * state.
     */
    operator fun invoke(stateEvent: DestinationCardListStateEvent.MultipleDelete) = notebookCall(
        application,
        DestinationCardListViewState.DestinationCardDeleteLoading,
        DestinationCardListViewState.DestinationCardListSuccess(null),
        { repository.deleteDestinationCards(stateEvent.cards) },
    ) { DestinationCardListViewState.DestinationCardDeleteSuccess }
}
