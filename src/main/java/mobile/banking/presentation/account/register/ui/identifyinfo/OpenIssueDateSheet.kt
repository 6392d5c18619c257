package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the keyboard and opens the issue date sheet, holding all captures as explicit fields.
 */
private class OpenIssueDateSheet(
    private val coroutineScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val issueDateSheetState: ModalBottomSheetState,
) : () -> Unit {
    /**
     * show() suspends, so it must run in a launched coroutine; the keyboard hides first, and a
     * null controller skips that step.
     */
    override fun invoke() {
        coroutineScope.launch {
            keyboardController?.hide()
            issueDateSheetState.show()
        }
    }
}
