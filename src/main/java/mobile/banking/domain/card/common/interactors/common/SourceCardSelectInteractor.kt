/*
 * Loads the user's source cards and maps them onto either the card picker's states or the Cards
 * tab's states. Both fetches hand notebookCall their own loading and error states along with the
 * same repository call. They differ only in the mapping: the picker may filter the list, while the
 * tab takes it whole. updateSourceCards first sends the cards stored on the device to the bank,
 * then reuses the tab fetch.
 */
package mobile.banking.domain.card.common.interactors.common

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import mobile.banking.common.Keys
import mobile.banking.data.card.common.model.SourceCardResponseDomainEntity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.common.repository.SourceCardRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.card.common.enums.SourceCardFilterType
import mobile.banking.domain.card.common.interactors.common.state.SelectSourceCardViewState
import mobile.banking.domain.card.common.interactors.common.state.SourceCardSelectStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardStateEvent
import mobile.banking.domain.card.common.interactors.common.state.TabCardViewState
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.state.DataState
import mobile.banking.entity.Card
import mobile.banking.entity.manager.EntityManager
import mobile.banking.session.SessionData
import mobile.banking.util.PreferenceUtil

/**
 * The user's source cards, for the card picker (all of them or only the customer's own cards of
 * this bank) and for the Cards tab; an empty list shows as empty, a failed call as an error.
 */
class SourceCardSelectInteractor @Inject constructor(
    private val application: Application,
    private val repository: SourceCardRepository,
) {
    /**
     * None keeps every card. Any other filter keeps only cards whose forCustomer is exactly true,
     * so false and null both drop out. Example: cards marked true, false and null leave one card.
     * A null cardList counts as empty.
     */
    fun fetchSourceCard(
        stateEvent: SourceCardSelectStateEvent,
        filterType: SourceCardFilterType,
    ): Flow<DataState<SelectSourceCardViewState>> = notebookCall(
        application,
        SelectSourceCardViewState.SourceCardLoading,
        SelectSourceCardViewState.SourceCardError,
        { repository.getSourceCards() },
    ) { sourceCard ->
        val cards = sourceCard.cardList.orEmpty()
            .filterValues { filterType == SourceCardFilterType.None || it.forCustomer == true }
        // Emptiness is judged after filtering, so a non-empty bank list can still give
        // SourceCardEmpty. The kept cards are copied into a LinkedHashMap in their existing order.
        if (cards.isEmpty()) SelectSourceCardViewState.SourceCardEmpty
        else SelectSourceCardViewState.SourceCardSuccess(SourceCardResponseDomainEntity(LinkedHashMap(cards)))
    }

    /**
     * A null or empty cardList gives EmptySourceCards; otherwise the response passes through
     * unfiltered.
     */
    fun fetchSourceCard(stateEvent: TabCardStateEvent): Flow<DataState<TabCardViewState>> = notebookCall(
        application,
        TabCardViewState.LoadingSourceCard,
        TabCardViewState.FetchSourceCardError,
        { repository.getSourceCards() },
    ) { sourceCard ->
        if (sourceCard.cardList.isNullOrEmpty()) TabCardViewState.EmptySourceCards
        else TabCardViewState.FetchSourceCardSuccess(sourceCard)
    }

    /**
     * Sends the cards saved on this device to the bank first (the flag clears once it takes
     * them), then lists the source cards.
     */
    fun updateSourceCards(): Flow<DataState<TabCardViewState>> = flow {
        emit(DataState.loading(TabCardViewState.LoadingSourceCard))
        // Each stored Card keeps its number, name, order and expiry date, with false as the third
        // argument. An empty store still sends an empty list.
        val saved = EntityManager.getInstance().accountManager.getEntities(Card::class.java, null).map {
            val card = it as Card
            SourceCardResponseDomainModel(card.cardNumber, card.name, false, card.order, card.expDate)
        }
        // The customer's preference flag is cleared only on a successful save. The list is fetched
        // next either way.
        if (repository.saveSourceCards(saved) is Result.Success)
            PreferenceUtil.setBooleanValue(Keys.getDependencyToCardKeyFlag(SessionData.customerNumber), false)
        emitAll(fetchSourceCard(TabCardStateEvent.FetchSourceCardsStateEvent))
    }
}
