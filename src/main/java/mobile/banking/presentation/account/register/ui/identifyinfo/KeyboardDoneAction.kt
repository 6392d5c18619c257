/*
 * Keyboard action handler that hides the soft keyboard, when a controller exists, and then runs
 * the OK callback. The action scope argument is not used.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class KeyboardDoneAction(private val keyboardController: SoftwareKeyboardController?, private val onOkButtonClick: () -> Unit) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope): Unit {
        keyboardController?.hide()
        onOkButtonClick()
    }
}
