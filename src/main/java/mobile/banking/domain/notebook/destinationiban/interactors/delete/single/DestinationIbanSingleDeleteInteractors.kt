/*
 * Deletes one saved IBAN, from the book or from the picker, by wrapping it in a one-item list for
 * deleteDestinationIbans, the same call the multiple delete uses. Each interactor passes its own
 * screen's delete loading and success states to notebookCall, with null as the error state.
 */
package mobile.banking.domain.notebook.destinationiban.interactors.delete.single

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
 * Deletes one saved IBAN of the book; on failure the list stays as it was and the bank's message shows.
 */
class DestinationIbanSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * listOf turns the single IBAN into a list of one, so single and multiple deletes reach the
     * repository the same way.
     */
    operator fun invoke(stateEvent: DestinationIbanListStateEvent.SingleDelete): Flow<DataState<DestinationIbanListViewState>> = notebookCall(
        application,
        DestinationIbanListViewState.DestinationIbanDeleteLoading,
        null,
        { repository.deleteDestinationIbans(listOf(stateEvent.iban)) },
    ) { DestinationIbanListViewState.DestinationIbanDeleteSuccess }
}

/**
 * Deletes one saved IBAN from the picker.
 */
class SelectDestinationIbanSingleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * Same repository call as the book's delete. Only the emitted states differ: the picker's
     * DeleteLoading and DeleteSuccess.
     */
    operator fun invoke(stateEvent: SelectDestinationIbanStateEvent.SingleDelete): Flow<DataState<SelectDestinationIbanViewState>> = notebookCall(
        application,
        SelectDestinationIbanViewState.DeleteLoading,
        null,
        { repository.deleteDestinationIbans(listOf(stateEvent.iban)) },
    ) { SelectDestinationIbanViewState.DeleteSuccess }
}
