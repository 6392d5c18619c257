/*
 * Defines a composable lambda, stored in a JVM static field, that draws one branch item.
 */
package mobile.banking.presentation.common.branches

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import mobile.banking.data.general.model.EsbBranchDomainEntity

internal object ComposableSingletonsJCSelectBranchesBottomSheet {
    @JvmField
    val lambda1: @Composable () -> Unit = {
            JCChooseBranchItem(
                modifier = Modifier.fillMaxWidth(),
                branch = EsbBranchDomainEntity(
                    address = "خیابان نمونه یک واحد 10 ",
                    branchCode = "2211",
                    branchName = "شعبه نمونه ",
                ),
                onClick = {}
            )
    }
}
