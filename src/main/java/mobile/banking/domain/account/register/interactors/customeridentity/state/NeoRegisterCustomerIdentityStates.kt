/*
 * Holds the request the identity screen asks to have checked, and that check's result. The result
 * is false alongside an error naming a missing field, and true once none of the ten checked fields
 * is null.
 */
package mobile.banking.domain.account.register.interactors.customeridentity.state

import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class NeoRegisterCustomerIdentityStateEvent : StateEvent {
    data class NeoRegisterCustomerIdentityValidateInput(val request: NeoRegisterCreateUserWithCustomerRequestDomainEntity) :
        NeoRegisterCustomerIdentityStateEvent()
}

/** isAllowedToContinue: every identity detail the bank needs is given. */
data class NeoRegisterCustomerIdentityViewState(val isAllowedToContinue: Boolean? = null)
