/*
 * Holds the two calls behind the card delivery form: reading the customer's details to prefill it,
 * and sending the print and delivery request. Each is a cold flow that emits its loading state
 * first. It then emits either a success state, or the user-facing error message paired with a
 * matching error state, so the form leaves loading in both cases.
 */
package mobile.banking.domain.card.issue.interactors.delivery

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.issue.repository.IssueCardRepository
import mobile.banking.data.common.api.Result
import mobile.banking.data.customer.repository.CustomerRepository
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.card.issue.interactors.delivery.state.IssueCardDeliveryRequestStateEvent
import mobile.banking.domain.card.issue.interactors.delivery.state.IssueCardDeliveryRequestViewState
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType

/**
 * The customer's address and postal code the form starts from; when the bank gives none the form
 * starts empty.
 */
class IssueCardDeliveryGetCustomerDetailsInteractor @Inject constructor(
    private val application: Application,
    private val repository: CustomerRepository,
) {
    operator fun invoke(stateEvent: IssueCardDeliveryRequestStateEvent.GetCustomerDetails): Flow<DataState<IssueCardDeliveryRequestViewState>> = flow {
        emit(DataState.loading(IssueCardDeliveryRequestViewState.GetCustomerDetailLoading))
        // The success state wraps result.data, which the state type allows to be null. A null
        // there is passed on, not turned into an error.
        when (val result = repository.getCustomerDetails()) {
            is Result.Success -> emit(DataState.data(IssueCardDeliveryRequestViewState.GetCustomerDetailSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), IssueCardDeliveryRequestViewState.GetCustomerDetailError))
            // A Loading result emits nothing further.
            Result.Loading -> Unit
        }
    }
}

/**
 * Asks the bank to print the card and send it to the address; done, a success message follows.
 */
class IssueCardDeliveryRequestInteractor @Inject constructor(
    private val application: Application,
    private val repository: IssueCardRepository,
) {
    operator fun invoke(stateEvent: IssueCardDeliveryRequestStateEvent.DeliveryRequestStateEvent): Flow<DataState<IssueCardDeliveryRequestViewState>> = flow {
        emit(DataState.loading(IssueCardDeliveryRequestViewState.DeliveryRequestLoading))
        // The request entity from the event goes to the repository unchanged. On success,
        // DeliveryRequestSuccess is paired with a dialog message of type Success whose text is
        // null.
        when (val result = repository.requestCardDelivery(stateEvent.request)) {
            is Result.Success -> emit(
                DataState.data(
                    IssueCardDeliveryRequestViewState.DeliveryRequestSuccess,
                    ResponseStateMessage(Response(null, UIComponentType.Dialog, MessageType.Success))
                )
            )
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), IssueCardDeliveryRequestViewState.DeliveryRequestError))
            // A Loading result emits nothing further.
            Result.Loading -> Unit
        }
    }
}
