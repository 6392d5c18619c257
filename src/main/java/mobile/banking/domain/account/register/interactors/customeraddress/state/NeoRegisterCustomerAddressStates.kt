/*
 * Holds the request the address screen asks to have checked, and that check's result.
 * NeoRegisterCustomerAddressInteractor sets the result to false together with an error, and to
 * true when every required field passes.
 */
package mobile.banking.domain.account.register.interactors.customeraddress.state

import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class NeoRegisterCustomerAddressStateEvent : StateEvent {
    data class NeoRegisterCustomerAddressValidateInput(val request: NeoRegisterCreateUserWithCustomerRequestDomainEntity) :
        NeoRegisterCustomerAddressStateEvent()
}

/** isAllowedToContinue: the address the bank needs is given. */
data class NeoRegisterCustomerAddressViewState(val isAllowedToContinue: Boolean? = null)
