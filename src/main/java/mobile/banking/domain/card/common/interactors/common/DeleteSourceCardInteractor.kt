/*
 * Removes one source card at the bank and turns the outcome into Cards tab states. notebookCall
 * receives four things: LoadingDeleteCard and DeleteSourceCardError as the loading and failure
 * states, the repository deletion, and a mapping that wraps the deletion's value in
 * DeleteSourceCardSuccess.
 */
package mobile.banking.domain.card.common.interactors.common

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.state.DataState

/**
 * Deletes a source card from the bank's list; the tab drops its row when the bank agrees.
 */
class DeleteSourceCardInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    /**
     * Only cardModel.cardNumber reaches the repository, and the value the deletion returns becomes
     * lastDeletedCardNumber.
     */
    fun deleteSourceCard(
        stateEvent: TabCardStateEvent,
        cardModel: SourceCardResponseDomainModel,
    ): Flow<DataState<TabCardViewState>> = notebookCall(
        application,
        TabCardViewState.LoadingDeleteCard,
        TabCardViewState.DeleteSourceCardError,
        { repository.deleteSourceCard(cardModel.cardNumber) },
    ) { TabCardViewState.DeleteSourceCardSuccess(it) }
}
