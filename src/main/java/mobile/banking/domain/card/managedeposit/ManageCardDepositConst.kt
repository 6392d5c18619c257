package mobile.banking.domain.card.managedeposit

import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositConfigItemDomainEntity

/**
 * The report filter's first choices: every status, subsystem and kind of change (code 0, the bank's "all").
 */
object ManageCardDepositConst {
    val defaultStatusFilterType = CardSubsidiaryDepositConfigItemDomainEntity(code = "0", title = null)
    val defaultChangeTypeFilterType = CardSubsidiaryDepositConfigItemDomainEntity(code = "0", title = null)
    val defaultSubSystemFilterType = CardSubsidiaryDepositConfigItemDomainEntity(code = "0", title = null)
}
