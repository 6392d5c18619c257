/*
 * Wraps a text-change callback as a function object and passes each new TextFieldValue to it
 * unchanged.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.ui.text.input.TextFieldValue

internal class OnCodeChangeForwarder(private val onexchangeCodeChange: (TextFieldValue) -> Unit) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        onexchangeCodeChange(it)
    }
}
