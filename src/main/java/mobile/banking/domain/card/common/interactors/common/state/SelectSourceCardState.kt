/*
 * Declares the events the source card picker sends and the states it can be shown in. Events that
 * act on one card carry SourceCardResponseDomainModel, and the hub steps allow a null card and a
 * null key id. Each request kind has its own success and error state, so a state alone tells which
 * request it answers.
 */
package mobile.banking.domain.card.common.interactors.common.state

import mobile.banking.data.card.common.model.SourceCardResponseDomainEntity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.shaparak.model.ShaparakCardEnrollmentResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakReactivationResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the source card picker asks for: the cards, their order, and a card's enrollment or
 * reactivation in the Shaparak hub before it is picked.
 */
sealed class SourceCardSelectStateEvent : StateEvent {
    data object FetchSourceCardsStateEvent : SourceCardSelectStateEvent()

    /**
     * Carries a full card list, not one card and a position.
     */
    data class ChangeOrderCardsStateEvent(val cards: List<SourceCardResponseDomainModel>) : SourceCardSelectStateEvent()

    /**
     * Enrollment and reactivation take the same two values, a card and appUrlPattern; only the
     * event type tells them apart.
     */
    data class CardRegisterEnrollmentStateEvent(val card: SourceCardResponseDomainModel, val appUrlPattern: String) :
        SourceCardSelectStateEvent()

    data class CardReactivationEnrollmentStateEvent(val card: SourceCardResponseDomainModel, val appUrlPattern: String) :
        SourceCardSelectStateEvent()

    /**
     * Both card and keyId may be null here, unlike the enrollment events, whose card is required.
     */
    data class RegisterSourceCardInHubStateEvent(val card: SourceCardResponseDomainModel?, val keyId: String?) :
        SourceCardSelectStateEvent()

    data class ReactivationSourceCardInHubStateEvent(val card: SourceCardResponseDomainModel?, val keyId: String?) :
        SourceCardSelectStateEvent()
}

/**
 * Open (not sealed): the picker's view model matches only the states it acts on.
 */
abstract class SelectSourceCardViewState : ViewState {
    data object SourceCardLoading : SelectSourceCardViewState()

    /**
     * sourceCard is nullable, though the interactor builds this state only with a non-empty
     * filtered list.
     */
    data class SourceCardSuccess(val sourceCard: SourceCardResponseDomainEntity?) : SelectSourceCardViewState()

    data object SourceCardEmpty : SelectSourceCardViewState()

    data object SourceCardError : SelectSourceCardViewState()

    /**
     * isUrlOpened defaults to false and takes part in data class equality, so a copy with it set
     * to true is a distinct state.
     */
    data class CardRegisterEnrollmentSuccess(
        val shaparakCardEnrollmentResponseDomainEntity: ShaparakCardEnrollmentResponseDomainEntity,
        val card: SourceCardResponseDomainModel,
        val isUrlOpened: Boolean = false,
    ) : SelectSourceCardViewState()

    data object CardRegisterEnrollmentError : SelectSourceCardViewState()

    data class CardReactivationEnrollmentSuccess(
        val shaparakReactivationResponseDomainEntity: ShaparakReactivationResponseDomainEntity,
        val card: SourceCardResponseDomainModel,
        val isUrlOpened: Boolean = false,
    ) : SelectSourceCardViewState()

    data object CardReactivationEnrollmentError : SelectSourceCardViewState()

    data object CardShaparakRegistrationSuccess : SelectSourceCardViewState()

    data object CardShaparakRegistrationError : SelectSourceCardViewState()

    data object CardShaparakReactivationSuccess : SelectSourceCardViewState()

    data object CardShaparakReactivationError : SelectSourceCardViewState()
}
