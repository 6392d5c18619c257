/*
 * Turns one Diba inquiry into a cold flow of DataState: loading first, then either the view state
 * wrapping the bank's answer or the error text.
 */
package mobile.banking.domain.diba.interactor

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.cheque.inquiry.repository.abstraction.ChequeInquiryRepository
import mobile.banking.data.common.api.Result
import mobile.banking.data.diba.model.DibaRequestDomainEntity
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.diba.interactor.state.DibaInquiryStateEvent
import mobile.banking.domain.diba.interactor.state.DibaInquiryViewState
import mobile.banking.domain.state.DataState

/**
 * Asks the bank the Diba status of a cheque by its Sayad id.
 */
class InquiryDibaWithSayadIdInteractor @Inject constructor(
    private val application: Application,
    private val repository: ChequeInquiryRepository,
) {
    /**
     * The flow's type allows a null view state, yet this builder only ever emits a non-null one on
     * success.
     */
    fun inquiryDibaInteractor(
        request: DibaRequestDomainEntity,
        stateEvent: DibaInquiryStateEvent,
    ): Flow<DataState<DibaInquiryViewState?>> = flow {
        emit(DataState.loading())
        // The repository is asked again on each collection, with the request exactly as given.
        when (val result = repository.inquiryDiba(request)) {
            is Result.Success -> emit(DataState.data(DibaInquiryViewState(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
            // A Loading result emits nothing further.
            Result.Loading -> Unit
        }
    }
}
