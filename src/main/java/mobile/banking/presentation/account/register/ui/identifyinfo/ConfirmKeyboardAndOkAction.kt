/*
 * Click handler that hides the soft keyboard, when a controller exists, before running the OK
 * callback.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.ui.platform.SoftwareKeyboardController

private class ConfirmKeyboardAndOkAction(private val keyboardController: SoftwareKeyboardController?, private val onOkButtonClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        onOkButtonClick()
    }
}
