/*
 * Asks the bank where the registration stands, calling the repository with no arguments. The
 * answer comes back as StateInquirySuccess with a success dialog that has no text of its own. An
 * error brings the bank's message with no view state, and loading carries none.
 */
package mobile.banking.domain.account.register.interactors.inquirystate

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingStateEvent
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingViewState
import mobile.banking.domain.state.DataState

class NeoRegisterInquiryStateInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterWaitingStateEvent.NeoRegisterInquiryCurrentState): Flow<DataState<NeoRegisterWaitingViewState>> =
        neoRegisterFlow(application, successMessage = true, call = { repository.stateInquiry() }) { NeoRegisterWaitingViewState.StateInquirySuccess(it) }
}
