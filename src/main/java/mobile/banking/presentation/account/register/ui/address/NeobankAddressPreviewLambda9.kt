/*
 * Another no-op TextFieldValue callback: each value passed to invoke is dropped without being
 * read.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.text.input.TextFieldValue

internal object NeobankAddressPreviewLambda9 : Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
    }
}
