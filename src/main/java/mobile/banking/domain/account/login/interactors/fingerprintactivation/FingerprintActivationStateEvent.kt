package mobile.banking.domain.account.login.interactors.fingerprintactivation

import mobile.banking.domain.state.StateEvent

sealed class FingerprintActivationStateEvent : StateEvent {
    /**
     * Asks the bank whether the user may use the fingerprint, with the credentials typed again.
     */
    data class ActivateServiceForFingerprintStateEvent(val username: String, val password: String) :
        FingerprintActivationStateEvent()

    data object ActivateFingerprintStateEvent : FingerprintActivationStateEvent()
}
