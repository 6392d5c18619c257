package mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.state

import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the add-or-edit screen of a saved deposit asks for.
 */
sealed class DestinationDepositUpsertStateEvent : StateEvent {
    data class DestinationDepositInsertStateEvent(val depositNumber: String, val depositName: String?) : DestinationDepositUpsertStateEvent()

    data class DestinationDepositUpdateStateEvent(val deposit: DestinationDepositDomainEntity) : DestinationDepositUpsertStateEvent()
}

sealed class DestinationDepositUpsertViewState : ViewState {
    data object None : DestinationDepositUpsertViewState()

    data object UpsertLoading : DestinationDepositUpsertViewState()

    /**
     * The deposit is saved at the bank: the screen goes back to the book, which fetches it again.
     */
    data object UpsertSuccess : DestinationDepositUpsertViewState()
}
