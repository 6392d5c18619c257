package mobile.banking.domain.account.register.interactors.createuserwithcustomer.state

import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity
import mobile.banking.domain.state.StateEvent

sealed class NeoRegisterCreateUserWithCustomerStateEvent : StateEvent {
    data class NeoRegisterCreateUser(val request: NeoRegisterCreateUserWithCustomerRequestDomainEntity) :
        NeoRegisterCreateUserWithCustomerStateEvent()
}

/** username: the new mobile bank user's, once the bank made the customer and the user. */
data class NeoRegisterCreateUserWithCustomerViewState(val username: String? = null)
