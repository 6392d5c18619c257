package mobile.banking.domain.card.source.edit.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardStateEvent
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardViewState
import mobile.banking.domain.state.DataState
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.domain.notebook.common.notebookCall

/**
 * Saves an edited card that has no notebook entry yet in the customer's source card notebook at
 * the bank (the form shows its own loading state before).
 */
class AddEditedCardToNoteBookInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun addCardsToSourceNoteBook(
        source: SourceCardResponseDomainModel,
        stateEvent: EditSourceCardStateEvent.AddEditedSourceCardToNotebookEvent,
    ): Flow<DataState<EditSourceCardViewState>> = notebookCall(
        application, null, EditSourceCardViewState.AddEditedSourceCardToNotebookError,
        { repository.saveSourceCards(listOf(source)) },
    ) { EditSourceCardViewState.AddEditedSourceCardToNotebookSuccess }
}
