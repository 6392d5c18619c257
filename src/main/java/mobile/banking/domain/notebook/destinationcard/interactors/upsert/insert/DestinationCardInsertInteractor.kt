/*
 * Adds a card through notebookUpsertCall. The flow emits UpsertLoading, then UpsertSuccess with
 * the saved toast message, or the user message on failure.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.upsert.insert

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertViewState

/**
 * Adds a new card to the book.
 */
class DestinationCardInsertInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    /**
     * cardName may be null and is passed as given. The repository's returned data is dropped,
     * since UpsertSuccess carries no card.
     */
    operator fun invoke(stateEvent: DestinationCardUpsertStateEvent.DestinationCardInsertStateEvent) = notebookUpsertCall(
        application,
        DestinationCardUpsertViewState.UpsertLoading,
        { repository.addDestinationCard(stateEvent.cardNumber, stateEvent.cardName) },
    ) { DestinationCardUpsertViewState.UpsertSuccess }
}
