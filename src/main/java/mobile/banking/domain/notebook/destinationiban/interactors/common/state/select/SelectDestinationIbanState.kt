package mobile.banking.domain.notebook.destinationiban.interactors.common.state.select

import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the IBAN picker (the book opened to choose a transfer's destination IBAN) asks for.
 */
sealed class SelectDestinationIbanStateEvent : StateEvent {
    data object FetchDestinationIbans : SelectDestinationIbanStateEvent()

    data class SingleDelete(val iban: DestinationIbanDomainEntity) : SelectDestinationIbanStateEvent()

    data class UpdateOrder(
        val iban: DestinationIbanDomainEntity,
        val toIndex: Int,
        val fromIndex: Int,
    ) : SelectDestinationIbanStateEvent()

    data class DestinationIbanInsert(val ibanNumber: String, val ibanName: String?) : SelectDestinationIbanStateEvent()
}

sealed class SelectDestinationIbanViewState : ViewState {
    data object FetchIbanListLoading : SelectDestinationIbanViewState()

    data object FetchIbanListEmpty : SelectDestinationIbanViewState()

    data object FetchIbanListError : SelectDestinationIbanViewState()

    data class FetchIbanListSuccess(val ibanList: List<DestinationIbanDomainEntity>) : SelectDestinationIbanViewState()

    data object DeleteLoading : SelectDestinationIbanViewState()

    data object DeleteSuccess : SelectDestinationIbanViewState()

    data object InsertLoading : SelectDestinationIbanViewState()

    /**
     * The IBAN chosen for the transfer, saved in the book or not, as the user asked.
     */
    data class InsertSuccess(val iban: DestinationIbanDomainEntity) : SelectDestinationIbanViewState()
}
