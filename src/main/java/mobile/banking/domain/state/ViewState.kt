package mobile.banking.domain.state

/**
 * What a screen shows; each feature's view state implements it.
 */
interface ViewState
