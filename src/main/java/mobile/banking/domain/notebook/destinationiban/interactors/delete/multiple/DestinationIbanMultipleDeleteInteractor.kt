/*
 * Sends every checked IBAN to deleteDestinationIbans in one repository call through notebookCall.
 * The book's delete loading state comes first and DestinationIbanDeleteSuccess after.
 */
package mobile.banking.domain.notebook.destinationiban.interactors.delete.multiple

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState
import mobile.banking.domain.state.DataState

/**
 * Deletes the checked IBANs of the book at once.
 */
class DestinationIbanMultipleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: DestinationIbanRepository,
) {
    /**
     * The list reaches the repository as given, in a single call, and null fills the error-state
     * slot. The success state carries no list.
     */
    operator fun invoke(stateEvent: DestinationIbanListStateEvent.MultipleDelete): Flow<DataState<DestinationIbanListViewState>> = notebookCall(
        application,
        DestinationIbanListViewState.DestinationIbanDeleteLoading,
        null,
        { repository.deleteDestinationIbans(stateEvent.ibans) },
    ) { DestinationIbanListViewState.DestinationIbanDeleteSuccess }
}
