/*
 * Draws one row of a lazy branch list: for a given item index, it places a medium-padding spacer
 * and then the branch item for that position. The shared click callback is passed through to the
 * item unchanged.
 */
package mobile.banking.presentation.common.branches

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.module.compose.theme.MobileBankPaddings

private class BranchItemsContent(
    private val items: List<EsbBranchDomainEntity>,
    private val onItemClicked: (EsbBranchDomainEntity) -> Unit,
) : @Composable LazyItemScope.(
    index: Int,
) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        Spacer(modifier = Modifier.height(MobileBankPaddings.mediumPadding))
        JCChooseBranchItem(
            modifier = Modifier,
            branch = items[index],
            onClick = onItemClicked
        )
    }
}
