/*
 * Runs a single-card delete through notebookCall, so the book gets the same loading, success and
 * error states as a bulk delete.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.delete.single

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListViewState

/**
 * Deletes one saved card of the book; on failure the list stays as it was and the bank's message shows.
 */
class DestinationCardSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    /**
     * Same state sequence as the multiple delete: DeleteLoading, then DeleteSuccess, or the
     * message with DestinationCardListSuccess(null). For the one card it calls
     * deleteDestinationCard rather than the list method.
     */
    operator fun invoke(stateEvent: DestinationCardListStateEvent.SingleDelete) = notebookCall(
        application,
        DestinationCardListViewState.DestinationCardDeleteLoading,
        DestinationCardListViewState.DestinationCardListSuccess(null),
        { repository.deleteDestinationCard(stateEvent.card) },
    ) { DestinationCardListViewState.DestinationCardDeleteSuccess }
}
