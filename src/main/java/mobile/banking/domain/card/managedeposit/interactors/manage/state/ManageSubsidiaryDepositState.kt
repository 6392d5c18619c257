/*
 * Declares the events and states for managing a card's subsidiary deposits. Errors from every call
 * return to InitState, so the only call-specific states are the loading and success states.
 */
package mobile.banking.domain.card.managedeposit.interactors.manage.state

import java.math.BigDecimal
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.managedeposit.model.AddCardSubsidiaryDepositRequestDomainEntity
import mobile.banking.data.card.managedeposit.model.RemoveCardSubsidiaryDepositRequestDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

sealed class ManageSubsidiaryDepositStateEvent : StateEvent {
    /**
     * The commission the bank takes for joining a deposit to a card.
     */
    data object FetchCardIssueCommission : ManageSubsidiaryDepositStateEvent()

    /**
     * Add and remove each carry their own request entity type, though the interactors read the
     * same two fields, sourceCardNumber and subsidiaryDepositNumber, from both.
     */
    data class AddSubsidiaryDepositStateEvent(
        val request: AddCardSubsidiaryDepositRequestDomainEntity,
    ) : ManageSubsidiaryDepositStateEvent()

    data class RemoveSubsidiaryDepositStateEvent(
        val request: RemoveCardSubsidiaryDepositRequestDomainEntity,
    ) : ManageSubsidiaryDepositStateEvent()
}

sealed class ManageSubsidiaryDepositViewState : ViewState {
    data object InitState : ManageSubsidiaryDepositViewState()

    /**
     * commissionAmount is a nullable BigDecimal taken from the repository as is; nothing here
     * rounds it.
     */
    data class FetchCardIssueCommissionSuccess(val commissionAmount: BigDecimal?) : ManageSubsidiaryDepositViewState()

    data object AddSubsidiaryDepositLoading : ManageSubsidiaryDepositViewState()

    /**
     * The card with its subsidiary deposits after the join, and the message telling of it.
     */
    data class AddSubsidiaryDepositSuccess(
        val card: SourceCardResponseDomainModel,
        val message: String,
    ) : ManageSubsidiaryDepositViewState()

    data object RemoveSubsidiaryDepositLoading : ManageSubsidiaryDepositViewState()

    /**
     * Unlike the add success, carries no message.
     */
    data class RemoveSubsidiaryDepositSuccess(val card: SourceCardResponseDomainModel) : ManageSubsidiaryDepositViewState()
}
