/*
 * Keyboard action that ignores its scope and moves focus to the element plaqueFocusRequester is
 * attached to. It does this by calling requestFocus on that requester.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class NeobankAddressScreenPlaqueFocusLambda(
    private val plaqueFocusRequester: FocusRequester
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        plaqueFocusRequester.requestFocus()
    }
}
