package mobile.banking.domain.notebook.destinationcard.interactors.upsert.state

import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameRequestDomainEntity
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameResponseDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the add-or-edit screen of a saved card asks for.
 */
sealed class DestinationCardUpsertStateEvent : StateEvent {
    data class DestinationCardInsertStateEvent(val cardNumber: String, val cardName: String?) : DestinationCardUpsertStateEvent()

    data class DestinationCardUpdateStateEvent(val card: DestinationCardDomainEntity) : DestinationCardUpsertStateEvent()

    data class GetCardOwnerNameEvent(val request: InquiryCardOwnerNameRequestDomainEntity) : DestinationCardUpsertStateEvent()
}

sealed class DestinationCardUpsertViewState : ViewState {
    data object None : DestinationCardUpsertViewState()

    data object UpsertLoading : DestinationCardUpsertViewState()

    /**
     * The card is saved at the bank: the screen goes back to the book, which fetches it again.
     */
    data object UpsertSuccess : DestinationCardUpsertViewState()

    data class InquiryCardOwnerNameSuccess(val inquiryName: InquiryCardOwnerNameResponseDomainEntity) : DestinationCardUpsertViewState()
}
