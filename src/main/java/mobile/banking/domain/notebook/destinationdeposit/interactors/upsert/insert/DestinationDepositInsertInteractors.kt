/*
 * Adds a deposit number and an optional name to the book, from the book's own add screen or from
 * the picker. Both interactors send the same two fields to addDestinationDeposit. They differ in
 * the call wrapper they use and in what the screen gets back.
 */
package mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.insert

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectViewState
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.state.DestinationDepositUpsertStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.state.DestinationDepositUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * Adds a new deposit to the book.
 */
class DestinationDepositInsertInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * Goes through notebookUpsertCall, which is given only a loading state here. The added deposit
     * is not passed on, since UpsertSuccess is an object with no data and the screen learns only
     * that the save succeeded.
     */
    operator fun invoke(stateEvent: DestinationDepositUpsertStateEvent.DestinationDepositInsertStateEvent): Flow<DataState<DestinationDepositUpsertViewState>> = notebookUpsertCall(
        application,
        DestinationDepositUpsertViewState.UpsertLoading,
        { repository.addDestinationDeposit(stateEvent.depositNumber, stateEvent.depositName) },
    ) { DestinationDepositUpsertViewState.UpsertSuccess }
}

/**
 * Saves the deposit typed in the picker and hands it back as the chosen destination.
 */
class DestinationDepositSelectInsertInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationDepositRepository,
) {
    /**
     * Goes through notebookCall with a null error state. InsertSuccess carries the deposit the
     * repository returns, so the picker has the saved entity, not just the typed number and name.
     */
    operator fun invoke(stateEvent: DestinationDepositSelectStateEvent.Insert): Flow<DataState<DestinationDepositSelectViewState>> = notebookCall(
        application,
        DestinationDepositSelectViewState.InsertLoading,
        null,
        { repository.addDestinationDeposit(stateEvent.depositNumber, stateEvent.depositName) },
    ) { DestinationDepositSelectViewState.InsertSuccess(it) }
}
