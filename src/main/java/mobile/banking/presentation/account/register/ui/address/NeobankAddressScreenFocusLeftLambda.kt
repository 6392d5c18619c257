package mobile.banking.presentation.account.register.ui.address

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Keyboard action that moves focus to the left.
 *
 * [focusManager] The manager responsible for handling focus operations.
 */
internal class NeobankAddressScreenFocusLeftLambda(
    private val focusManager: FocusManager
): Function1<KeyboardActionScope, Unit> {
    /**
     * Moves to the physical left rather than Previous, so layout direction matters. Nothing
     * happens when no field lies to the left.
     */
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Left)
    }
}
