package mobile.banking.domain.account.reactivation.paymentuser.state

sealed class PaymentUserReactivationViewState {
    data object None : PaymentUserReactivationViewState()

    /** The card services' user of this device is gone; a new activation can start. */
    data object ClearDataSuccess : PaymentUserReactivationViewState()

    data object ClearDataError : PaymentUserReactivationViewState()
}
