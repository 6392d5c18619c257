/*
 * Wraps a TextFieldValue callback as a Function1 object that passes each value unchanged and
 * synchronously to onAlleyChange.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.text.input.TextFieldValue

internal class NeobankAddressScreenAlleyChangeLambda(
    private val onAlleyChange: (TextFieldValue) -> Unit
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        onAlleyChange.invoke(value)
    }
}
