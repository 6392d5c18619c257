/*
 * Declares the delivery form's events and states: prefilling from the customer's details, then
 * sending the delivery request, each with loading, success and error states.
 */
package mobile.banking.domain.card.issue.interactors.delivery.state

import mobile.banking.data.card.issue.model.IssueCardDeliveryRequestDomainEntity
import mobile.banking.data.customer.model.CustomerDetailResponseDomainEntity
import mobile.banking.domain.state.StateEvent

/**
 * The customer's details the form starts from, and the print and delivery request.
 */
sealed class IssueCardDeliveryRequestStateEvent : StateEvent {
    data object GetCustomerDetails : IssueCardDeliveryRequestStateEvent()

    /**
     * The whole request entity is carried here and sent as is.
     */
    data class DeliveryRequestStateEvent(val request: IssueCardDeliveryRequestDomainEntity) : IssueCardDeliveryRequestStateEvent()
}

sealed class IssueCardDeliveryRequestViewState {
    data object GetCustomerDetailLoading : IssueCardDeliveryRequestViewState()

    /**
     * The details may be null, so the form must cope with having nothing to prefill.
     */
    data class GetCustomerDetailSuccess(val customerDetailResponseDomainEntity: CustomerDetailResponseDomainEntity?) :
        IssueCardDeliveryRequestViewState()

    data object GetCustomerDetailError : IssueCardDeliveryRequestViewState()

    data object DeliveryRequestLoading : IssueCardDeliveryRequestViewState()

    /**
     * A data object: the success carries no data, and the dialog message travels in the DataState
     * instead.
     */
    data object DeliveryRequestSuccess : IssueCardDeliveryRequestViewState()

    data object DeliveryRequestError : IssueCardDeliveryRequestViewState()
}
