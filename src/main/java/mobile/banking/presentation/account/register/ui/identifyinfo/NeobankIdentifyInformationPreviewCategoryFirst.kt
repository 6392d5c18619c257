/*
 * Defines a file-private function object that accepts one category item and does nothing with it.
 */
package mobile.banking.presentation.account.register.ui.identifyinfo

import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity

private object NeobankIdentifyInformationPreviewCategoryFirst :
    (GeneralCategoryItemResponseDomainEntity) -> Unit {
    /**
     * Ignores p1 and returns Unit, so calling it has no side effect.
     */
    override fun invoke(p1: GeneralCategoryItemResponseDomainEntity) = Unit
}
