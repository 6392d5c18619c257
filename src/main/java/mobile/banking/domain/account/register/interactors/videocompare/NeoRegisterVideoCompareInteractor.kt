/*
 * Asks the bank to compare the uploaded video and reports the result in the waiting screen's
 * states. It builds its own flow rather than using neoRegisterFlow. There the error view state is
 * a fixed value, but here VideoCompareError must carry the error the call returned.
 */
package mobile.banking.domain.account.register.interactors.videocompare

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.data.common.api.Result
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingStateEvent
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingViewState
import mobile.banking.domain.state.DataState

/**
 * The error keeps the bank's refusal in its view state too: the waiting screen writes it under the video step.
 */
class NeoRegisterVideoCompareInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterWaitingStateEvent.NeoRegisterVideoCompare): Flow<DataState<NeoRegisterWaitingViewState>> = flow {
        // Unlike neoRegisterFlow's null default, loading here carries the video step's own state.
        emit(DataState.loading(NeoRegisterWaitingViewState.VideoCompareLoading))
        when (val result = repository.compareVideo()) {
            is Result.Success -> emit(DataState.data(NeoRegisterWaitingViewState.VideoCompareSuccess(result.data)))
            is Result.Error -> emit(DataState.error(result.error.userMessage(application), NeoRegisterWaitingViewState.VideoCompareError(result.error)))
            // A Loading result emits nothing more, so collectors are left with the loading
            // emission as the last one.
            Result.Loading -> Unit
        }
    }
}
