package mobile.banking.domain.notebook.destinationiban.interactors.upsert.state

import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the add-or-edit screen of a saved IBAN asks for.
 */
sealed class DestinationIbanUpsertStateEvent : StateEvent {
    data class DestinationIbanInsertStateEvent(val ibanNumber: String, val ibanName: String?) : DestinationIbanUpsertStateEvent()

    data class DestinationIbanUpdateStateEvent(val iban: DestinationIbanDomainEntity) : DestinationIbanUpsertStateEvent()
}

sealed class DestinationIbanUpsertViewState : ViewState {
    data object None : DestinationIbanUpsertViewState()

    data object UpsertLoading : DestinationIbanUpsertViewState()

    /**
     * The IBAN is saved at the bank: the screen goes back to the book, which fetches it again.
     */
    data object UpsertSuccess : DestinationIbanUpsertViewState()
}
