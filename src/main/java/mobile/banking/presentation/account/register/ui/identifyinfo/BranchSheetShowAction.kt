/*
 * Opens the branch bottom sheet on a click by launching a coroutine that first hides the soft
 * keyboard, when a controller exists, and then shows the sheet.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BranchSheetShowAction(private val coroutineScope: CoroutineScope, private val keyboardController: SoftwareKeyboardController?, private val branchSheetState: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            keyboardController?.hide()
            // show() is a suspending animation, which is why it runs inside the launched
            // coroutine.
            branchSheetState.show()
        }
    }
}
