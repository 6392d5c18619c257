package mobile.banking.domain.invoice.deposit.interactors.state

import mobile.banking.domain.state.StateEvent

/**
 * What the statement's input form asks for: the statement itself.
 */
sealed class DepositInvoiceBasicInformationStateEvent : StateEvent {

    object GetInvoiceListEvent : DepositInvoiceBasicInformationStateEvent()
}
