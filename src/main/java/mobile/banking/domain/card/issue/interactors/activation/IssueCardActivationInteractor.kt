/*
 * Activates a received card through the repository and reports the outcome as a flow.
 * ActivateCardLoading comes first, then either ActivateCardSuccess with the bank's answer or an
 * error holding only the user-facing message, since no activation error state exists.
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
 * Activates the card received; the bank's answer carries its first PIN.
 */
class IssueCardActivationInteractor @Inject constructor(
    private val application: Application,
    private val repository: IssueCardRepository,
) {
    operator fun invoke(stateEvent: IssueCardActivationStateEvent.ActivateCard): Flow<DataState<IssueCardActivationViewState>> = flow {
        emit(DataState.loading(IssueCardActivationViewState.ActivateCardLoading))
        // cardNumber and deliverCode go to the repository as given, nulls included.
        when (val result = repository.activateCard(stateEvent.cardNumber, stateEvent.deliverCode)) {
            is Result.Success -> emit(DataState.data(IssueCardActivationViewState.ActivateCardSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
            // A Loading result emits nothing more, so the flow ends after its loading state.
            Result.Loading -> Unit
        }
    }
}
