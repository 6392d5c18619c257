/*
 * Passes each TextFieldValue straight to onPlaqueChange and keeps no state, so repeated or
 * identical values are all forwarded.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.text.input.TextFieldValue

internal class NeobankAddressScreenPlaqueChangeLambda(
    private val onPlaqueChange: (TextFieldValue) -> Unit
) : Function1<androidx.compose.ui.text.input.TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        onPlaqueChange.invoke(value)
    }
}
