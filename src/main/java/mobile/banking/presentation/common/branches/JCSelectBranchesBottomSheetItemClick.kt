/*
 * Handles picking a branch in a modal bottom sheet by reporting the chosen branch first and then
 * hiding the sheet in a coroutine.
 */
package mobile.banking.presentation.common.branches

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobile.banking.data.general.model.EsbBranchDomainEntity

private class JCSelectBranchesBottomSheetItemClick(
    private val onItemClicked: (EsbBranchDomainEntity) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : Function1<EsbBranchDomainEntity, Unit> {
    override fun invoke(
        it: EsbBranchDomainEntity,
    ) {
        onItemClicked(it)
        // Because hide() is a suspend function, it cannot be called from this non-suspending
        // callback and is launched in the scope instead.
        coroutineScope.launch { sheetState.hide() }
    }
}
