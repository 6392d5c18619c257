package mobile.banking.domain.state

/**
 * A request of a screen (log in, send an OTP, ...) that a view model hands to an interactor.
 */
interface StateEvent
