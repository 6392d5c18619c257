package mobile.banking.domain.account.reactivation.paymentuser.state

import mobile.banking.domain.state.StateEvent

/**
 * The user asks to reactivate the card services on this device.
 */
class PaymentUserReactivationStateEvent : StateEvent
