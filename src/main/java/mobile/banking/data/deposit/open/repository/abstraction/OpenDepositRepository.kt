/*
 * Domain-facing contract for opening a deposit, with or without interest, from an optional deposit
 * type, currency and branch id. Both calls suspend and return the outcome wrapped in Result rather
 * than the raw API entity.
 */
package mobile.banking.data.deposit.open.repository.abstraction

import mobile.banking.data.common.api.Result
import mobile.banking.data.deposit.open.model.common.OpenDepositResponseDomainEntity
import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.enums.DepositCurrency

interface OpenDepositRepository {

    suspend fun openDepositWithoutInterest(
        depositType: NeoBankDepositTypeDomainModel?,
        currency: DepositCurrency?,
        branchId: Long?,
    ): Result<OpenDepositResponseDomainEntity>

    suspend fun openDepositWithInterest(
        depositType: NeoBankDepositTypeDomainModel?,
        currency: DepositCurrency?,
        branchId: Long?,
    ): Result<OpenDepositResponseDomainEntity>
}
