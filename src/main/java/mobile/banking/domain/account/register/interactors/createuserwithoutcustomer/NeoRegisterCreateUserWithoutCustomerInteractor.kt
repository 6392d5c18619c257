/*
 * Makes the mobile user from the waiting screen through neoRegisterFlow, calling the repository
 * with no arguments. A success emits CreateUserSuccess holding the returned username, along with a
 * success dialog that has no text of its own. An error emits the bank's message with no view
 * state, and loading carries none either.
 */
package mobile.banking.domain.account.register.interactors.createuserwithoutcustomer

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingStateEvent
import mobile.banking.domain.account.register.interactors.inquirystate.state.NeoRegisterWaitingViewState
import mobile.banking.domain.state.DataState

/** An authenticated person who is already the bank's customer gets a mobile user at once. */
class NeoRegisterCreateUserWithoutCustomerInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterWaitingStateEvent.NeoRegisterCreateUserWithoutCustomer): Flow<DataState<NeoRegisterWaitingViewState>> =
        neoRegisterFlow(application, successMessage = true, call = { repository.createUserWithoutCustomer() }) { NeoRegisterWaitingViewState.CreateUserSuccess(it) }
}
