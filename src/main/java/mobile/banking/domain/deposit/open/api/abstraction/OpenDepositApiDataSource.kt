package mobile.banking.domain.deposit.open.api.abstraction

import mobile.banking.data.deposit.open.api.model.common.OpenDepositResponseApiEntity

/**
 * Opens a deposit at the bank, with or without interest.
 */
interface OpenDepositApiDataSource {
    suspend fun openDepositWithoutInterest(depositType: String?, currency: String?, branchId: Long?): OpenDepositResponseApiEntity

    suspend fun openDepositWithInterest(depositType: String?, currency: String?, branchId: Long?): OpenDepositResponseApiEntity
}
