/*
 * Click handler that hides the soft keyboard and then calls onOkButtonClick. The callback still
 * runs when keyboardController is null.
 */
package mobile.banking.presentation.account.register.ui.address

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class NeobankAddressScreenOkLambda(
    private val keyboardController: SoftwareKeyboardController?,
    private val onOkButtonClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        onOkButtonClick.invoke()
    }
}
