/*
 * Captures one branch and a callback, so each tap with no arguments calls the callback with the
 * captured branch.
 */
package mobile.banking.presentation.common.branches

import mobile.banking.data.general.model.EsbBranchDomainEntity

private class ChooseBranchItemTap(
    private val onClick: (EsbBranchDomainEntity) -> Unit,
    private val branch: EsbBranchDomainEntity,
) : Function0<Unit> {
    override fun invoke() = onClick(branch)
}
