/*
 * Builds the picker's card-list flow by hand, in the same steps notebookCall takes for the book: a
 * loading state, then the repository result mapped to Empty, Success or Error.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.select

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
 * The saved cards for the card picker; an empty book shows as empty, a failed call as an error with its message.
 */
class SelectDestinationCardFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    operator fun invoke(stateEvent: SelectDestinationCardStateEvent.FetchDestinationCards): Flow<DataState<SelectDestinationCardViewState>> = flow {
        // ListLoading comes first, before the repository call suspends.
        emit(DataState.loading(SelectDestinationCardViewState.DestinationCardListLoading))
        // An empty result becomes DestinationCardListEmpty; two saved cards give
        // DestinationCardListSuccess with both. On error the state is DestinationCardListError
        // together with the user message.
        when (val result = repository.getDestinationCards()) {
            is Result.Success -> emit(
                DataState.data(
                    if (result.data.isEmpty()) SelectDestinationCardViewState.DestinationCardListEmpty
                    else SelectDestinationCardViewState.DestinationCardListSuccess(result.data)
                )
            )
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), SelectDestinationCardViewState.DestinationCardListError))
            // A Loading result emits nothing after the initial loading state.
            Result.Loading -> Unit
        }
    }
}
