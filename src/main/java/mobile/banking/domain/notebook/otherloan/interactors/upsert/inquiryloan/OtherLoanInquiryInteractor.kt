/*
 * Looks up a typed loan number through the repository and answers the add-or-edit screen with the
 * loan it finds.
 */
package mobile.banking.domain.notebook.otherloan.interactors.upsert.inquiryloan

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertViewState
import mobile.banking.domain.state.DataState

/**
 * Asks whose the typed loan is, to fill its name.
 */
class OtherLoanInquiryInteractor @Inject constructor(
    private val application: Application,
    private val repository: OtherLoanRepository,
) {
    /**
     * Unlike the fetch interactors, this one gives notebookCall no error state (null). The found
     * entity, not just a name, goes into InquiryLoanInfoSuccess.
     */
    operator fun invoke(stateEvent: OtherLoanUpsertStateEvent.InquiryLoanInfoEvent): Flow<DataState<OtherLoanUpsertViewState>> = notebookCall(
        application,
        OtherLoanUpsertViewState.InquiryLoanInfoLoading,
        null,
        { repository.inquiryLoanOwner(stateEvent.loanNumber) },
    ) { OtherLoanUpsertViewState.InquiryLoanInfoSuccess(it) }
}
