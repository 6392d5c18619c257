/*
 * Deletes a card from the picker by building, by hand, the same flow that notebookCall builds for
 * the book, typed to the picker's view states.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.delete.single

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardViewState
import mobile.banking.domain.state.DataState

/**
 * Deletes one saved card; on failure the list stays as it was and the bank's message shows.
 */
class SelectDestinationCardSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    operator fun invoke(stateEvent: SelectDestinationCardStateEvent.SingleDelete): Flow<DataState<SelectDestinationCardViewState>> = flow {
        // Loading is emitted before the repository call, so progress shows while the delete
        // suspends.
        emit(DataState.loading(SelectDestinationCardViewState.DestinationCardDeleteLoading))
        // On error the state is DestinationCardListSuccess(null), paired with the message that
        // userMessage builds from the repository's error.
        when (val result = repository.deleteDestinationCard(stateEvent.card)) {
            is Result.Success -> emit(DataState.data(SelectDestinationCardViewState.DestinationCardDeleteSuccess))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), SelectDestinationCardViewState.DestinationCardListSuccess(null)))
            // A Loading result ends the flow with nothing after the loading state emitted first.
            Result.Loading -> Unit
        }
    }
}
