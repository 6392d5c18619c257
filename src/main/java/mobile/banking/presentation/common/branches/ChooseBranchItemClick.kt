/*
 * Binds one branch to a click callback, so that a click with no arguments calls the callback with
 * that branch.
 */
package mobile.banking.presentation.common.branches

import mobile.banking.data.general.model.EsbBranchDomainEntity

private class ChooseBranchItemClick(
    private val onClick: (EsbBranchDomainEntity) -> Unit,
    private val branch: EsbBranchDomainEntity,
) : Function0<Unit> {
    override fun invoke() = onClick(branch)
}
