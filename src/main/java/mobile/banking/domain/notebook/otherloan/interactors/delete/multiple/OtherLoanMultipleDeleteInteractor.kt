/*
 * Sends all checked loans to deleteOtherLoans in one call through notebookCall. The book's delete
 * loading state comes first and OtherLoanDeleteSuccess after.
 */
package mobile.banking.domain.notebook.otherloan.interactors.delete.multiple

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListViewState
import mobile.banking.domain.state.DataState

/**
 * Deletes the checked loans of the book at once.
 */
class OtherLoanMultipleDeleteInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * The error-state slot holds OtherLoanListSuccess(null), a list state with no list, where the
     * IBAN deletes pass null.
     */
    operator fun invoke(stateEvent: OtherLoanListStateEvent.MultipleDelete): Flow<DataState<OtherLoanListViewState>> = notebookCall(
        application,
        OtherLoanListViewState.OtherLoanDeleteLoading,
        OtherLoanListViewState.OtherLoanListSuccess(null),
        { repository.deleteOtherLoans(stateEvent.otherLoans) },
    ) { OtherLoanListViewState.OtherLoanDeleteSuccess }
}
