/*
 * Forwards each TextFieldValue to onUnitChange unchanged, adapting the callback into a Function1
 * class.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.text.input.TextFieldValue

internal class NeobankAddressScreenUnitChangeLambda(
    private val onUnitChange: (TextFieldValue) -> Unit
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        onUnitChange.invoke(value)
    }
}
