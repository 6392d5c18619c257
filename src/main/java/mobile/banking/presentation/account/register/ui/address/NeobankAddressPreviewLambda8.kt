/*
 * Accepts a TextFieldValue and discards it, so edits routed here change nothing.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.text.input.TextFieldValue

internal object NeobankAddressPreviewLambda8 : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
    }
}
