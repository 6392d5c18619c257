/*
 * Defines the events the card picker sends and the view states its interactors emit back. Fetch,
 * delete and reorder mirror the card book's states. The picker adds two steps: inserting a typed
 * card, which ends in InsertSuccess carrying the saved card, and inquiring a card holder's name,
 * which emits InquiryCardOwnerNameSuccess only when the inquiry succeeds. Failed deletes and
 * inserts pair their message with DestinationCardListSuccess(null).
 */
package mobile.banking.domain.notebook.destinationcard.interactors.common.state

import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameRequestDomainEntity
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameResponseDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the card picker (the book opened to choose a transfer's destination card) asks for.
 */
sealed class SelectDestinationCardStateEvent : StateEvent {
    data object FetchDestinationCards : SelectDestinationCardStateEvent()

    data class SingleDelete(val card: DestinationCardDomainEntity) : SelectDestinationCardStateEvent()

    /**
     * order takes toIndex as given. SelectDestinationCardUpdateOrderInteractor does not read
     * fromIndex.
     */
    data class UpdateOrder(
        val card: DestinationCardDomainEntity,
        val toIndex: Int,
        val fromIndex: Int,
    ) : SelectDestinationCardStateEvent()

    /**
     * cardName may be null and goes as given to the repository's addDestinationCard.
     */
    data class DestinationCardInsertStateEvent(val cardNumber: String, val cardName: String?) :
        SelectDestinationCardStateEvent()

    data class GetCardOwnerNameEvent(val request: InquiryCardOwnerNameRequestDomainEntity) :
        SelectDestinationCardStateEvent()
}

sealed class SelectDestinationCardViewState : ViewState {
    data object DestinationCardListLoading : SelectDestinationCardViewState()

    data object DestinationCardListEmpty : SelectDestinationCardViewState()

    data object DestinationCardListError : SelectDestinationCardViewState()

    data class DestinationCardListSuccess(val cardList: List<DestinationCardDomainEntity>?) : SelectDestinationCardViewState()

    data object DestinationCardDeleteLoading : SelectDestinationCardViewState()

    data object DestinationCardDeleteSuccess : SelectDestinationCardViewState()

    data object InsertLoading : SelectDestinationCardViewState()

    /**
     * The card chosen for the transfer, saved in the book or not, as the user asked.
     */
    data class InsertSuccess(val card: DestinationCardDomainEntity) : SelectDestinationCardViewState()

    data class InquiryCardOwnerNameSuccess(val inquiryName: InquiryCardOwnerNameResponseDomainEntity) :
        SelectDestinationCardViewState()
}
