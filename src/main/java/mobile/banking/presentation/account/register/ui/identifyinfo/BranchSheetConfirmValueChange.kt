/*
 * Blocks any move of the branch bottom sheet to half-expanded, so only hidden or expanded are
 * allowed.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import androidx.compose.material.ModalBottomSheetValue

private object BranchSheetConfirmValueChange : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean = it != ModalBottomSheetValue.HalfExpanded
}
