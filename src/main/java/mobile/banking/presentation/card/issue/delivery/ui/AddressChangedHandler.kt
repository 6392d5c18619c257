/*
 * Wraps an address-change callback as a function object that forwards each edited TextFieldValue
 * unchanged.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import androidx.compose.ui.text.input.TextFieldValue

internal class AddressChangedHandler(
    private val onAddressChanged: (TextFieldValue) -> Unit,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        onAddressChanged(value)
    }
}
