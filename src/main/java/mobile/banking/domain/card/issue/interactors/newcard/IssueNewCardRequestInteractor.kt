/*
 * Requests a new card for a deposit number and reports the outcome as a cold flow. Loading is
 * emitted without a view state. Success carries IssueNewCardRequestViewState with the bank's
 * answer, plus a dialog message of type Success with null text. Failure carries only the
 * user-facing message, with no view state.
 */
package mobile.banking.domain.card.issue.interactors.newcard

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.card.issue.repository.IssueCardRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.card.issue.interactors.newcard.state.IssueNewCardRequestStateEvent
import mobile.banking.domain.card.issue.interactors.newcard.state.IssueNewCardRequestViewState
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType

/**
 * Asks the bank for a new card on the deposit; the card issued comes with a success message, a
 * refusal as an error with the bank's text.
 */
class IssueNewCardRequestInteractor @Inject constructor(
    private val application: Application,
    private val repository: IssueCardRepository,
) {
    operator fun invoke(stateEvent: IssueNewCardRequestStateEvent.IssueCard): Flow<DataState<IssueNewCardRequestViewState>> = flow {
        emit(DataState.loading())
        // depositNumber is nullable in the event and is passed to the repository as given.
        when (val result = repository.issueNewCard(stateEvent.depositNumber)) {
            is Result.Success -> emit(
                DataState.data(
                    IssueNewCardRequestViewState(result.data),
                    ResponseStateMessage(Response(null, UIComponentType.Dialog, MessageType.Success))
                )
            )
            is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
            // A Loading result emits nothing more after the bare loading state.
            Result.Loading -> Unit
        }
    }
}
