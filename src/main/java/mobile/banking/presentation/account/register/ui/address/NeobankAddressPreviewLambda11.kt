/*
 * A no-argument callback whose invoke does nothing when called.
 */
package mobile.banking.presentation.account.register.ui.address

internal object NeobankAddressPreviewLambda11 : Function0<Unit> {
    override fun invoke() {
    }
}
