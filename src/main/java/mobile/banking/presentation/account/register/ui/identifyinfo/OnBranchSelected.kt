package mobile.banking.presentation.account.register.ui.identifyinfo

import mobile.banking.data.general.model.EsbBranchDomainEntity

/**
 * No-op branch callback for the preview.
 */
private object OnBranchSelected : (EsbBranchDomainEntity) -> Unit {
    /**
     * Ignores the branch; as an object, every use shares one instance.
     */
    override fun invoke(it: EsbBranchDomainEntity) = Unit
}
