/*
 * Defines the deposit book's events and view states, shaped like the card book's. A fetch moves
 * through ListLoading to Empty, Success or Error. Deletes move through DeleteLoading to
 * DeleteSuccess, or to an error paired with DestinationDepositListSuccess(null).
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.common.state

import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the deposit book (the notebook's list of saved deposits) asks for.
 */
sealed class DestinationDepositListStateEvent : StateEvent {
    data object FetchDestinationDeposits : DestinationDepositListStateEvent()

    data class UpdateOrder(
        val deposit: DestinationDepositDomainEntity,
        val finalPosition: Int,
        val originalPosition: Int,
    ) : DestinationDepositListStateEvent()

    /**
     * The single-delete interactor sends this deposit to the repository's list delete as a
     * one-item list.
     */
    data class SingleDelete(val deposit: DestinationDepositDomainEntity) : DestinationDepositListStateEvent()

    data class MultipleDelete(val deposits: List<DestinationDepositDomainEntity>) : DestinationDepositListStateEvent()
}

sealed class DestinationDepositListViewState : ViewState {
    data object DestinationDepositListLoading : DestinationDepositListViewState()

    data object DestinationDepositListEmpty : DestinationDepositListViewState()

    data object DestinationDepositListError : DestinationDepositListViewState()

    /**
     * depositList is null when it comes with a failed delete's error, as both deposit delete
     * interactors for the book send it.
     */
    data class DestinationDepositListSuccess(val depositList: List<DestinationDepositDomainEntity>?) : DestinationDepositListViewState()

    data object DestinationDepositDeleteLoading : DestinationDepositListViewState()

    data object DestinationDepositDeleteSuccess : DestinationDepositListViewState()
}
