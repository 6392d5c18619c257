package mobile.banking.domain.card.managedeposit.dataholder

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportItemResponseDomainEntity

/**
 * The last report the filter screen got, shared with the list and details screens of the same activity.
 */
@ActivityRetainedScoped
class CardSubsidiaryDepositReportDataHolder @Inject constructor() {
    val reportList: MutableList<CardSubsidiaryDepositReportItemResponseDomainEntity> = mutableListOf()
}
