/*
 * Saves an edited card through notebookUpsertCall, using the same helper and states as adding a
 * card.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.upsert.update

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertViewState

/**
 * Saves the edited number and name of a card of the book.
 */
class DestinationCardUpdateInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    /**
     * The whole card from the event goes to updateDestinationCard, the same repository call the
     * reorder uses, so every field the event carries, order included, is saved as given. Success
     * gives UpsertSuccess with the saved toast; failure gives only the message.
     */
    operator fun invoke(stateEvent: DestinationCardUpsertStateEvent.DestinationCardUpdateStateEvent) = notebookUpsertCall(
        application,
        DestinationCardUpsertViewState.UpsertLoading,
        { repository.updateDestinationCard(stateEvent.card) },
    ) { DestinationCardUpsertViewState.UpsertSuccess }
}
