/*
 * Loads the saved IBANs for three callers: the IBAN book, the IBAN picker and a use case that only
 * needs the fetch to run. Each sends getDestinationIbans through notebookCall. The book and picker
 * pass their own loading and error states and map the list. The use case passes null for both and
 * maps the result to Unit.
 */
package mobile.banking.domain.notebook.destinationiban.interactors.select

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanViewState
import mobile.banking.domain.state.DataState

/**
 * The saved IBANs of the IBAN book.
 */
class DestinationIbanFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    operator fun invoke(stateEvent: DestinationIbanListStateEvent.FetchDestinationIbans): Flow<DataState<DestinationIbanListViewState>> = notebookCall(
        application,
        DestinationIbanListViewState.DestinationIbanListLoading,
        DestinationIbanListViewState.DestinationIbanListError,
        { repository.getDestinationIbans() },
    ) {
        // Zero IBANs give the Empty state, so this interactor builds Success only with at least
        // one IBAN.
        if (it.isEmpty()) DestinationIbanListViewState.DestinationIbanListEmpty
        else DestinationIbanListViewState.DestinationIbanListSuccess(it)
    }
}

/**
 * The saved IBANs shown by the IBAN picker.
 */
class SelectDestinationIbanFetchInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    operator fun invoke(stateEvent: SelectDestinationIbanStateEvent.FetchDestinationIbans): Flow<DataState<SelectDestinationIbanViewState>> = notebookCall(
        application,
        SelectDestinationIbanViewState.FetchIbanListLoading,
        SelectDestinationIbanViewState.FetchIbanListError,
        { repository.getDestinationIbans() },
    ) {
        // Same split for the picker: an empty list becomes FetchIbanListEmpty, and any other list
        // becomes FetchIbanListSuccess.
        if (it.isEmpty()) SelectDestinationIbanViewState.FetchIbanListEmpty
        else SelectDestinationIbanViewState.FetchIbanListSuccess(it)
    }
}

/**
 * Fetches the book into the session (DomainSessionData.destinationIbans) for a screen opened before it was.
 */
class DestinationIbanFetchUseCase @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * With no loading or error state and a Unit result, the caller learns only that the fetch
     * finished, not which IBANs it returned.
     */
    operator fun invoke(): Flow<DataState<Unit>> = notebookCall(application, null, null, { repository.getDestinationIbans() }) { Unit }
}
