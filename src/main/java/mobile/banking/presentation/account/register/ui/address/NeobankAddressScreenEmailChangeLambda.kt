/*
 * Adapts onEmailChange into a Function1 object whose invoke hands every TextFieldValue straight
 * through, with no filtering or validation.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.text.input.TextFieldValue

internal class NeobankAddressScreenEmailChangeLambda(
    private val onEmailChange: (TextFieldValue) -> Unit
    ):Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        onEmailChange.invoke(value)
    }
}
