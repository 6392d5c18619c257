package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.ui.text.input.TextFieldValue

/**
 * No-op [TextFieldValue] callback for the preview.
 */
private object OnTextFieldValueChanged : (TextFieldValue) -> Unit {
    /**
     * Drops every edit, so the preview's field value never changes here.
     */
    override fun invoke(it: TextFieldValue) = Unit
}
