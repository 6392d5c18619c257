/*
 * Sends an edited loan to the repository and answers the add-or-edit screen with UpsertSuccess.
 */
package mobile.banking.domain.notebook.otherloan.interactors.upsert.update

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * Saves the new number or name of a loan of the book.
 */
class OtherLoanUpdateInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * The whole entity goes to updateOtherLoan. The reorder interactors call the same method with
     * only the order changed. Success always maps to the bare UpsertSuccess.
     */
    operator fun invoke(stateEvent: OtherLoanUpsertStateEvent.UpdateOtherLoanEvent): Flow<DataState<OtherLoanUpsertViewState>> = notebookUpsertCall(
        application,
        OtherLoanUpsertViewState.UpsertLoading,
        { repository.updateOtherLoan(stateEvent.loan) },
    ) { OtherLoanUpsertViewState.UpsertSuccess }
}
