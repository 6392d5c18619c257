/*
 * Defines the events the IBAN book sends and the states it receives. The fetch, order and delete
 * interactors take these events and emit these states.
 */
package mobile.banking.domain.notebook.destinationiban.interactors.common.state

import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the IBAN book (the notebook's list of saved IBANs) asks for.
 */
sealed class DestinationIbanListStateEvent : StateEvent {
    data object FetchDestinationIbans : DestinationIbanListStateEvent()

    /**
     * toIndex is the drop position that the order interactor writes as the IBAN's new order.
     */
    data class UpdateOrder(
        val iban: DestinationIbanDomainEntity,
        val toIndex: Int,
        val fromIndex: Int,
    ) : DestinationIbanListStateEvent()

    data class SingleDelete(val iban: DestinationIbanDomainEntity) : DestinationIbanListStateEvent()

    data class MultipleDelete(val ibans: List<DestinationIbanDomainEntity>) : DestinationIbanListStateEvent()
}

sealed class DestinationIbanListViewState : ViewState {
    data object DestinationIbanListLoading : DestinationIbanListViewState()

    data object DestinationIbanListEmpty : DestinationIbanListViewState()

    data object DestinationIbanListError : DestinationIbanListViewState()

    /**
     * The fetch interactor emits this only for a non-empty list, sending Empty for zero IBANs. The
     * order interactor wraps the refetched list as it is.
     */
    data class DestinationIbanListSuccess(val ibanList: List<DestinationIbanDomainEntity>) : DestinationIbanListViewState()

    data object DestinationIbanDeleteLoading : DestinationIbanListViewState()

    data object DestinationIbanDeleteSuccess : DestinationIbanListViewState()
}
