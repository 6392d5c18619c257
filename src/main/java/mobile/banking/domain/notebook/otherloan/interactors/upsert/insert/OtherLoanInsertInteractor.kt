/*
 * Adds a loan to the book through the repository and answers the add-or-edit screen with
 * UpsertSuccess.
 */
package mobile.banking.domain.notebook.otherloan.interactors.upsert.insert

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookUpsertCall
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * Adds a new loan to the book.
 */
class OtherLoanInsertInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * The name may be null and is passed on as typed. The value of the repository's result is not
     * read, because UpsertSuccess carries nothing. notebookUpsertCall takes no error state.
     */
    operator fun invoke(stateEvent: OtherLoanUpsertStateEvent.InsertOtherLoanEvent): Flow<DataState<OtherLoanUpsertViewState>> = notebookUpsertCall(
        application,
        OtherLoanUpsertViewState.UpsertLoading,
        { repository.addOtherLoan(stateEvent.loanNumber, stateEvent.loanName) },
    ) { OtherLoanUpsertViewState.UpsertSuccess }
}
