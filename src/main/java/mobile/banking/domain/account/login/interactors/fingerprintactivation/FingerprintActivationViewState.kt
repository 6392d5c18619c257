/*
 * Each fingerprint interactor sets one flag; null means unset.
 */
package mobile.banking.domain.account.login.interactors.fingerprintactivation

data class FingerprintActivationViewState(
    val isFingerPrintServiceActivated: Boolean? = null,
    val isFingerPrintActivated: Boolean? = null,
)
