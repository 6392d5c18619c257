package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the keyboard and opens the marriage sheet, holding all captures as explicit fields.
 */
private class OpenMarriageSheet(
    private val coroutineScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val marriageSheetState: ModalBottomSheetState,
) : () -> Unit {
    /**
     * Returns at once; the launched coroutine hides the keyboard, if there is a controller, before
     * suspending on show().
     */
    override fun invoke() {
        coroutineScope.launch {
            keyboardController?.hide()
            marriageSheetState.show()
        }
    }
}
