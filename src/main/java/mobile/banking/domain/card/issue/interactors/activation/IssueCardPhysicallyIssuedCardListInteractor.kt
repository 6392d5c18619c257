/*
 * Fetches the customer's physically issued cards as a flow. GetPhysicalCardListLoading comes
 * first, then either the list wrapped in GetPhysicalCardListSuccess, or the error message paired
 * with GetPhysicalCardListError so that the screen's state moves to error as well.
 */
package mobile.banking.domain.card.issue.interactors.activation

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.issue.repository.IssueCardRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.card.issue.interactors.activation.state.IssueCardActivationStateEvent
import mobile.banking.domain.card.issue.interactors.activation.state.IssueCardActivationViewState
import mobile.banking.domain.state.DataState

/**
 * The customer's printed cards; a failed call shows its message and leaves the list in error.
 */
class IssueCardPhysicallyIssuedCardListInteractor @Inject constructor(
    private val application: Application,
    private val repository: IssueCardRepository,
) {
    /**
     * The flow is cold and runs anew on each collection, so every collector triggers its own
     * request.
     */
    operator fun invoke(stateEvent: IssueCardActivationStateEvent.GetPhysicallyIssuedCardList): Flow<DataState<IssueCardActivationViewState>> = flow {
        emit(DataState.loading(IssueCardActivationViewState.GetPhysicalCardListLoading))
        when (val result = repository.physicallyIssuedCardList()) {
            is Result.Success -> emit(DataState.data(IssueCardActivationViewState.GetPhysicalCardListSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), IssueCardActivationViewState.GetPhysicalCardListError))
            // A Loading result adds nothing, leaving the loading state as the last emission.
            Result.Loading -> Unit
        }
    }
}
