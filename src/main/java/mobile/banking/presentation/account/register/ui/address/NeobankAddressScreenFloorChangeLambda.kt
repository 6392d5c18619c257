/*
 * Forwards each TextFieldValue directly to onFloorChange, so the wrapped callback alone decides
 * what happens with the value.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.text.input.TextFieldValue

internal class NeobankAddressScreenFloorChangeLambda(
    private val onFloorChange: (TextFieldValue) -> Unit
) : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        onFloorChange.invoke(value)
    }
}
