package mobile.banking.presentation.account.register.ui.identifyinfo

import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity

/**
 * No-op category item callback for the preview.
 */
private object OnCategoryItemSelected : (GeneralCategoryItemResponseDomainEntity) -> Unit {
    /**
     * Ignores the item; as an object, the same instance is always passed.
     */
    override fun invoke(it: GeneralCategoryItemResponseDomainEntity) = Unit
}
