/*
 * Saves one new card in the customer's source card notebook through notebookCall. It answers with
 * AddNewSourceCardOnNoteBookSuccess or AddNewSourceCardOnNoteBookError.
 */
package mobile.banking.domain.card.source.add.insertnewcard.interactors

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardFormViewState
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardStateEvent
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.state.DataState

/**
 * Saves a new card in the customer's source card notebook at the bank.
 */
class AddCardsToSourceNoteBookInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    /**
     * Because saveSourceCards takes a list, the single card is wrapped in a one-element list. The
     * success state carries none of the response. Null is passed in place of a loading state, even
     * though the form's state class has AddNewSourceCardOnNoteBookLoading.
     */
    fun addCardsToSourceNoteBook(
        sourceCard: SourceCardResponseDomainModel,
        stateEvent: InsertNewCardStateEvent.AddCardsToSourceNoteBookEvent,
    ): Flow<DataState<InsertNewCardFormViewState>> = notebookCall(
        application, null, InsertNewCardFormViewState.AddNewSourceCardOnNoteBookError,
        { repository.saveSourceCards(listOf(sourceCard)) },
    ) { InsertNewCardFormViewState.AddNewSourceCardOnNoteBookSuccess }
}
