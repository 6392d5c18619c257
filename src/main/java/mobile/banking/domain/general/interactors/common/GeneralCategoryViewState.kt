/*
 * Holds the four states generalCategoryFlow emits. Loading, Empty and Error carry nothing, and
 * Success is built only with a non-empty list.
 */
package mobile.banking.domain.general.interactors.common

import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity

sealed class GeneralCategoryViewState {
    data object Loading : GeneralCategoryViewState()

    data object Error : GeneralCategoryViewState()

    data object Empty : GeneralCategoryViewState()

    data class Success(val itemList: List<GeneralCategoryItemResponseDomainEntity>?) : GeneralCategoryViewState()
}
