/*
 * Sends the full customer request and wraps the returned username in the view state. The request
 * is the same entity type whose identity and address parts the two validation interactors check on
 * the device. Because successMessage is set, a success dialog with no text of its own comes with
 * the data. An error brings the bank's message and a null view state.
 */
package mobile.banking.domain.account.register.interactors.createuserwithcustomer

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.account.register.repository.abstraction.NeoRegisterRepository
import mobile.banking.domain.account.register.interactors.common.neoRegisterFlow
import mobile.banking.domain.account.register.interactors.createuserwithcustomer.state.NeoRegisterCreateUserWithCustomerStateEvent
import mobile.banking.domain.account.register.interactors.createuserwithcustomer.state.NeoRegisterCreateUserWithCustomerViewState

/** The bank makes the person its customer with the details given, and a mobile user for them. */
class NeoRegisterCreateUserWithCustomerInteractor @Inject constructor(
    private val application: Application,
    private val repository: NeoRegisterRepository,
) {
    operator fun invoke(stateEvent: NeoRegisterCreateUserWithCustomerStateEvent.NeoRegisterCreateUser) =
        neoRegisterFlow(application, successMessage = true, call = { repository.createUserWithCustomer(stateEvent.request) }) {
            NeoRegisterCreateUserWithCustomerViewState(it)
        }
}
