/*
 * Adds a typed card from the picker. Unlike the book's insert, it returns the saved card inside
 * InsertSuccess rather than a bare success state.
 */
package mobile.banking.domain.notebook.destinationcard.interactors.upsert.insert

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
 * Saves the card the user typed in the picker and hands it on as the chosen one.
 */
class SelectDestinationCardInsertInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationCardRepository,
) {
    operator fun invoke(stateEvent: SelectDestinationCardStateEvent.DestinationCardInsertStateEvent): Flow<DataState<SelectDestinationCardViewState>> = flow {
        // InsertLoading is emitted before the repository call suspends.
        emit(DataState.loading(SelectDestinationCardViewState.InsertLoading))
        // Success carries result.data, the card the repository returns. On error no toast is
        // shown; the message comes with DestinationCardListSuccess(null), the same state the
        // picker's failed delete uses.
        when (val result = repository.addDestinationCard(stateEvent.cardNumber, stateEvent.cardName)) {
            is Result.Success -> emit(DataState.data(SelectDestinationCardViewState.InsertSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), SelectDestinationCardViewState.DestinationCardListSuccess(null)))
            // A Loading result emits nothing beyond InsertLoading.
            Result.Loading -> Unit
        }
    }
}
