/*
 * Defines the requests the card book sends and the states its screen is driven by. A fetch moves
 * through ListLoading to Empty, Success or Error. Deletes move through DeleteLoading to
 * DeleteSuccess, or to an error paired with DestinationCardListSuccess(null). A failed reorder
 * emits an error and then, if the refetch succeeds, a Success with the refetched cards.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.common.state

import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the card book (the notebook's list of saved cards) asks for.
 */
sealed class DestinationCardListStateEvent : StateEvent {
    data object FetchDestinationCards : DestinationCardListStateEvent()

    /**
     * Only toIndex is read, as the card's new order value. DestinationCardUpdateOrderInteractor
     * does not use fromIndex.
     */
    data class UpdateOrder(
        val card: DestinationCardDomainEntity,
        val toIndex: Int,
        val fromIndex: Int,
    ) : DestinationCardListStateEvent()

    data class SingleDelete(val card: DestinationCardDomainEntity) : DestinationCardListStateEvent()

    data class MultipleDelete(val cards: List<DestinationCardDomainEntity>) : DestinationCardListStateEvent()
}

sealed class DestinationCardListViewState : ViewState {
    data object DestinationCardListLoading : DestinationCardListViewState()

    data object DestinationCardListEmpty : DestinationCardListViewState()

    data object DestinationCardListError : DestinationCardListViewState()

    /**
     * cardList is null when it comes with a failed delete's error.
     */
    data class DestinationCardListSuccess(val cardList: List<DestinationCardDomainEntity>?) : DestinationCardListViewState()

    data object DestinationCardDeleteLoading : DestinationCardListViewState()

    data object DestinationCardDeleteSuccess : DestinationCardListViewState()
}
