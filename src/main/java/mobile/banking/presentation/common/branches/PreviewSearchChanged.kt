/*
 * A search change callback that ignores the new value entirely.
 */
package mobile.banking.presentation.common.branches

import androidx.compose.ui.text.input.TextFieldValue

private object PreviewSearchChanged : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {}
}
