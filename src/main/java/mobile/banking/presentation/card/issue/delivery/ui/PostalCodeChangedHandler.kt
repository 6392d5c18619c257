/*
 * Wraps a postal-code change callback as a function object that forwards each edited
 * TextFieldValue unchanged.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import androidx.compose.ui.text.input.TextFieldValue

internal class PostalCodeChangedHandler(
    private val onPostalCodeChanged: (TextFieldValue) -> Unit,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        onPostalCodeChanged(value)
    }
}
