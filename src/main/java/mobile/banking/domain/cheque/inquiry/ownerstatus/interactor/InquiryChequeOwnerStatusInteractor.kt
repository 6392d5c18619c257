/*
 * Turns one cheque owner status inquiry into a cold flow of DataState. The caller sees a loading
 * state first, then one data or one error state built from the repository's Result.
 */
package mobile.banking.domain.cheque.inquiry.ownerstatus.interactor

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.cheque.inquiry.repository.abstraction.ChequeInquiryRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.cheque.inquiry.ownerstatus.interactor.state.InquiryChequeOwnerStatusStateEvent
import mobile.banking.domain.cheque.inquiry.ownerstatus.interactor.state.InquiryChequeOwnerStatusViewState
import mobile.banking.domain.state.DataState

/**
 * Asks the bank the status of the cheque owner; its answer carries the owner's name and status colour.
 */
class InquiryChequeOwnerStatusInteractor @Inject constructor(
    private val application: Application,
    private val repository: ChequeInquiryRepository,
) {
    operator fun invoke(stateEvent: InquiryChequeOwnerStatusStateEvent): Flow<DataState<InquiryChequeOwnerStatusViewState>> = flow {
        emit(DataState.loading())
        // The repository is called again on each collection of the flow. An error becomes the text
        // that userMessage gives for the application's context.
        when (val result = repository.inquiryChequeOwnerStatus(stateEvent.request)) {
            is Result.Success -> emit(DataState.data(InquiryChequeOwnerStatusViewState.Success(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application)))
            // A Loading result emits nothing more, so the flow ends with only its first loading
            // state.
            Result.Loading -> Unit
        }
    }
}
