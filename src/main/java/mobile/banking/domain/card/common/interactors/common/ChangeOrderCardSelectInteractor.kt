/*
 * Saves the order of source cards after the user moves them, for two screens: the source card
 * picker and the card tab. Each screen has its own event and view state type, and each overload
 * only hands its cards to one shared save. The save emits no loading and nothing on success, so
 * the flow just completes. On a refusal it emits one error with the bank's message and no view
 * state.
 */
package mobile.banking.domain.card.common.interactors.common

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.state.DataState

/**
 * Saves the source cards in the order the user dragged them to; only a refusal is told.
 */
class ChangeOrderCardSelectInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    fun updateOrders(stateEvent: SourceCardSelectStateEvent.ChangeOrderCardsStateEvent): Flow<DataState<SelectSourceCardViewState>> =
        save(stateEvent.cards)

    fun updateOrders(stateEvent: TabCardStateEvent.ChangeCardOrderStateEvent): Flow<DataState<TabCardViewState>> =
        save(stateEvent.cards)

    /**
     * VS is taken from the caller's return type, which lets one body serve both view state types.
     */
    private fun <VS> save(cards: List<SourceCardResponseDomainModel>): Flow<DataState<VS>> = flow {
        val result = repository.saveSourceCards(cards)
        if (result is Result.Error) emit(DataState.error<VS>(result.error.userMessage(application)))
    }
}
