/*
 * Declares the Cards tab's events and states. Unlike the picker's events, the enrollment and hub
 * events here carry the stored Card entity rather than a response model. Deletion has its own
 * loading state, so the UI can tell it apart from the list's LoadingSourceCard.
 */
package mobile.banking.domain.card.common.interactors.common.state

import mobile.banking.data.card.common.model.SourceCardResponseDomainEntity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.shaparak.model.ShaparakCardEnrollmentResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakReactivationResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState
import mobile.banking.entity.Card

/**
 * What the Cards tab (the source cards) asks for: the list, its order, a deletion, and a card's
 * enrollment or reactivation in the Shaparak hub with the hub step after the browser.
 */
sealed class TabCardStateEvent : StateEvent {
    data object SubscribeSourceCard : TabCardStateEvent()

    /**
     * updateSourceCards in SourceCardSelectInteractor passes this event to the tab fetch after
     * syncing the stored cards.
     */
    data object FetchSourceCardsStateEvent : TabCardStateEvent()

    data class ChangeCardOrderStateEvent(val cards: List<SourceCardResponseDomainModel>) : TabCardStateEvent()

    /**
     * DeleteSourceCardInteractor sends only cardModel.cardNumber; it reads nothing else from the
     * model.
     */
    data class DeleteSourceCardsStateEvent(val cardModel: SourceCardResponseDomainModel) : TabCardStateEvent()

    data class CardRegisterEnrollmentStateEvent(val card: Card, val appUrlPattern: String) : TabCardStateEvent()

    data class CardReactivationEnrollmentStateEvent(val card: Card, val appUrlPattern: String) : TabCardStateEvent()

    /**
     * card and keyId may both be null, while the enrollment events above require a Card.
     */
    data class RegisterSourceCardInHubStateEvent(val card: Card?, val keyId: String?) : TabCardStateEvent()

    data class ReactivationSourceCardInHubStateEvent(val card: Card?, val keyId: String?) : TabCardStateEvent()
}

/**
 * Sealed, so an exhaustive when over it must name each state listed here, unlike the picker's open
 * SelectSourceCardViewState.
 */
sealed class TabCardViewState : ViewState {
    data object LoadingSourceCard : TabCardViewState()

    /**
     * Nullable, but the tab fetch builds it only when cardList is non-empty.
     */
    data class FetchSourceCardSuccess(val sourceCard: SourceCardResponseDomainEntity?) : TabCardViewState()

    data object FetchSourceCardError : TabCardViewState()

    data object EmptySourceCards : TabCardViewState()

    data object LoadingDeleteCard : TabCardViewState()

    /**
     * Filled with the value the repository's deletion returns, not with the number from the event.
     */
    data class DeleteSourceCardSuccess(val lastDeletedCardNumber: String?) : TabCardViewState()

    data object DeleteSourceCardError : TabCardViewState()

    data object CardEnrollmentLoading : TabCardViewState()

    data class CardRegisterEnrollmentSuccess(
        val shaparakCardEnrollmentResponseDomainEntity: ShaparakCardEnrollmentResponseDomainEntity,
        val card: Card,
    ) : TabCardViewState()

    data object CardRegisterEnrollmentError : TabCardViewState()

    data class CardReactivationEnrollmentSuccess(
        val shaparakReactivationResponseDomainEntity: ShaparakReactivationResponseDomainEntity,
        val card: Card,
    ) : TabCardViewState()

    data object CardReactivationEnrollmentError : TabCardViewState()

    data object CardShaparakRegistrationSuccess : TabCardViewState()

    data object CardShaparakRegistrationError : TabCardViewState()

    data object CardShaparakReactivationSuccess : TabCardViewState()

    data object CardShaparakReactivationError : TabCardViewState()
}
