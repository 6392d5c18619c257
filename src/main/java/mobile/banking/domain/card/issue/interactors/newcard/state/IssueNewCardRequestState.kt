package mobile.banking.domain.card.issue.interactors.newcard.state

import mobile.banking.data.card.issue.model.IssueNewCardResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

sealed class IssueNewCardRequestStateEvent : StateEvent {
    /**
     * A new card on the deposit.
     */
    data class IssueCard(val depositNumber: String?) : IssueNewCardRequestStateEvent()
}

/**
 * The card issued, once the bank answered.
 */
data class IssueNewCardRequestViewState(val issueNewCardResponse: IssueNewCardResponseDomainEntity? = null) : ViewState
