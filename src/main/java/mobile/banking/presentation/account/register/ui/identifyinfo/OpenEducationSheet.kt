package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the keyboard and opens the education sheet, holding all captures as explicit fields.
 */
private class OpenEducationSheet(
    private val coroutineScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val educationSheetState: ModalBottomSheetState,
) : () -> Unit {
    /**
     * show() is a suspend call, so it is launched; hiding comes first so the keyboard is closed
     * before the sheet opens.
     */
    override fun invoke() {
        coroutineScope.launch {
            keyboardController?.hide()
            educationSheetState.show()
        }
    }
}
