/*
 * Adds an IBAN number and an optional name through addDestinationIban, either from the book's add
 * screen or from the picker. The two interactors send the same fields but use different call
 * wrappers and return different results.
 */
package mobile.banking.domain.notebook.destinationiban.interactors.upsert.insert

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanViewState
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.state.DestinationIbanUpsertStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.state.DestinationIbanUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * Adds a new IBAN to the book.
 */
class DestinationIbanInsertInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * notebookUpsertCall is given only a loading state here. The added IBAN is not passed on,
     * since UpsertSuccess is an object with no data.
     */
    operator fun invoke(stateEvent: DestinationIbanUpsertStateEvent.DestinationIbanInsertStateEvent): Flow<DataState<DestinationIbanUpsertViewState>> = notebookUpsertCall(
        application,
        DestinationIbanUpsertViewState.UpsertLoading,
        { repository.addDestinationIban(stateEvent.ibanNumber, stateEvent.ibanName) },
    ) { DestinationIbanUpsertViewState.UpsertSuccess }
}

/**
 * Saves the IBAN typed in the picker and hands it back as the chosen destination.
 */
class SelectDestinationIbanInsertInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * notebookCall gets a null error state. InsertSuccess carries the IBAN the repository returns,
     * so the picker receives the saved entity rather than the typed text.
     */
    operator fun invoke(stateEvent: SelectDestinationIbanStateEvent.DestinationIbanInsert): Flow<DataState<SelectDestinationIbanViewState>> = notebookCall(
        application,
        SelectDestinationIbanViewState.InsertLoading,
        null,
        { repository.addDestinationIban(stateEvent.ibanNumber, stateEvent.ibanName) },
    ) { SelectDestinationIbanViewState.InsertSuccess(it) }
}
