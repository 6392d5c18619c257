/*
 * Loads the card book's saved cards through notebookCall. It emits ListLoading first, and
 * ListError with the message on failure.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.select

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListViewState

/**
 * The saved cards of the card book.
 */
class DestinationCardFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    /**
     * stateEvent is not read; it only selects this interactor by its type.
     */
    operator fun invoke(stateEvent: DestinationCardListStateEvent.FetchDestinationCards) = notebookCall(
        application,
        DestinationCardListViewState.DestinationCardListLoading,
        DestinationCardListViewState.DestinationCardListError,
        { repository.getDestinationCards() },
    ) {
        // Zero cards give DestinationCardListEmpty, while three cards give
        // DestinationCardListSuccess with those three. A Success from this fetch therefore never
        // carries an empty list.
        if (it.isEmpty()) DestinationCardListViewState.DestinationCardListEmpty
        else DestinationCardListViewState.DestinationCardListSuccess(it)
    }
}
