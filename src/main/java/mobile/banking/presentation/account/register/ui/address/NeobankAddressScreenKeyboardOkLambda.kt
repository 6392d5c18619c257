/*
 * Keyboard action that hides the soft keyboard when a controller is present and then runs
 * onOkButtonClick. It takes the same two steps as the OK button click handler, so the keyboard
 * action and the button behave alike.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class NeobankAddressScreenKeyboardOkLambda(
    private val keyboardController: SoftwareKeyboardController?,
    private val onOkButtonClick: () -> Unit
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // Hiding comes first, so the keyboard is already dismissed when the callback runs; a null
        // controller skips this step.
        keyboardController?.hide()
        onOkButtonClick.invoke()
    }
}
