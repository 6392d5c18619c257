package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the keyboard and opens the job sheet, holding all captures as explicit fields.
 */
private class OpenJobSheet(
    private val coroutineScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val jobSheetState: ModalBottomSheetState,
) : () -> Unit {
    /**
     * Needs the launch because show() suspends; with a null controller the sheet still opens, only
     * the hide is skipped.
     */
    override fun invoke() {
        coroutineScope.launch {
            keyboardController?.hide()
            jobSheetState.show()
        }
    }
}
