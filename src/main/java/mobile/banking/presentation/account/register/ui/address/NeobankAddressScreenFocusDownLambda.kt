/*
 * Keyboard action handler that ignores its KeyboardActionScope and asks the given FocusManager to
 * move focus one step down to the next focusable element.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class NeobankAddressScreenFocusDownLambda(
    private val focusManager: FocusManager
): Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
