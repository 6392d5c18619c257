/*
 * Declares the events and states of card activation: listing the printed cards, then activating
 * one of them.
 */
package mobile.banking.domain.card.issue.interactors.activation.state

import mobile.banking.data.card.issue.model.IssueCardActivationResponseDomainEntity
import mobile.banking.data.card.issue.model.IssueCardPhysicallyCardListResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * Each event is handled by a separate interactor that takes it as its parameter type.
 */
sealed class IssueCardActivationStateEvent : StateEvent {
    /**
     * The printed cards that wait to be activated.
     */
    data object GetPhysicallyIssuedCardList : IssueCardActivationStateEvent()

    /**
     * The card received, with the code that came with it when the bank asks for one.
     */
    data class ActivateCard(val cardNumber: String?, val deliverCode: String?) : IssueCardActivationStateEvent()
}

/**
 * The list has loading, success and error states, while activation has only loading and success.
 * Activation failures reach the UI as the DataState's message alone.
 */
sealed class IssueCardActivationViewState : ViewState {
    data object GetPhysicalCardListLoading : IssueCardActivationViewState()

    data object GetPhysicalCardListError : IssueCardActivationViewState()

    /**
     * Non-null, because it is built only from a successful repository result.
     */
    data class GetPhysicalCardListSuccess(
        val issueCardPhysicallyCardListResponseDomainEntity: IssueCardPhysicallyCardListResponseDomainEntity,
    ) : IssueCardActivationViewState()

    data object ActivateCardLoading : IssueCardActivationViewState()

    data class ActivateCardSuccess(
        val issueCardActivationResponseDomainEntity: IssueCardActivationResponseDomainEntity,
    ) : IssueCardActivationViewState()
}
