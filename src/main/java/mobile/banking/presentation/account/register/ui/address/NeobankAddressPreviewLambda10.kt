/*
 * Ignores the given string and returns nothing; a no-op callback.
 */
package mobile.banking.presentation.account.register.ui.address

internal object NeobankAddressPreviewLambda10 : Function1<String, Unit> {
    override fun invoke(text: String) {
    }
}
