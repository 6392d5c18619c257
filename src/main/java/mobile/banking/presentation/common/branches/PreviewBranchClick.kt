/*
 * A branch click callback that ignores its argument and does nothing.
 */
package mobile.banking.presentation.common.branches

import mobile.banking.data.general.model.EsbBranchDomainEntity

private object PreviewBranchClick : (EsbBranchDomainEntity) -> Unit {
    override fun invoke(it: EsbBranchDomainEntity) {}
}
