/*
 * Defines the deposit picker's events and view states. Fetch, delete and reorder work as they do
 * for the book. The picker adds inserting a typed deposit, which ends in InsertSuccess carrying
 * the deposit. Unlike the card picker, it has no holder-name inquiry.
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.common.state

import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the deposit picker (the book opened to choose a transfer's destination deposit) asks for.
 */
sealed class DestinationDepositSelectStateEvent : StateEvent {
    data object FetchDestinationDeposits : DestinationDepositSelectStateEvent()

    data class SingleDelete(val deposit: DestinationDepositDomainEntity) : DestinationDepositSelectStateEvent()

    /**
     * This event uses toIndex and fromIndex, while the book's UpdateOrder names its positions
     * finalPosition and originalPosition.
     */
    data class UpdateOrder(
        val deposit: DestinationDepositDomainEntity,
        val toIndex: Int,
        val fromIndex: Int,
    ) : DestinationDepositSelectStateEvent()

    /**
     * depositName is nullable, like cardName in the card picker's insert.
     */
    data class Insert(val depositNumber: String, val depositName: String?) : DestinationDepositSelectStateEvent()
}

sealed class DestinationDepositSelectViewState : ViewState {
    data object DestinationDepositListLoading : DestinationDepositSelectViewState()

    data object DestinationDepositListEmpty : DestinationDepositSelectViewState()

    data object DestinationDepositListError : DestinationDepositSelectViewState()

    /**
     * A null depositList is what DestinationDepositSelectSingleDeleteInteractor sends with a
     * failed delete's message.
     */
    data class DestinationDepositListSuccess(val depositList: List<DestinationDepositDomainEntity>?) : DestinationDepositSelectViewState()

    data object DestinationDepositDeleteLoading : DestinationDepositSelectViewState()

    data object DestinationDepositDeleteSuccess : DestinationDepositSelectViewState()

    data object InsertLoading : DestinationDepositSelectViewState()

    /**
     * The deposit chosen for the transfer, saved in the book or not, as the user asked.
     */
    data class InsertSuccess(val deposit: DestinationDepositDomainEntity) : DestinationDepositSelectViewState()
}
