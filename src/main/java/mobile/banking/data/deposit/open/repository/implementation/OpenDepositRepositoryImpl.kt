/*
 * Implements deposit opening on top of OpenDepositApiDataSource. Each call turns the domain inputs
 * into strings, passes them with the branch id to the data source, and maps the reply with
 * OpenDepositResponseMapper into a domain entity. The work runs inside safeApiDataSourceCall with
 * the injected IO dispatcher, and that call produces the Result handed back to the caller. The two
 * methods differ only in which data source call they make.
 */
package mobile.banking.data.deposit.open.repository.implementation

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.deposit.open.mapper.OpenDepositResponseMapper
import mobile.banking.data.deposit.open.model.common.OpenDepositResponseDomainEntity
import mobile.banking.data.deposit.open.model.deposittype.NeoBankDepositTypeDomainModel
import mobile.banking.data.deposit.open.repository.abstraction.OpenDepositRepository
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.deposit.open.api.abstraction.OpenDepositApiDataSource
import mobile.banking.enums.DepositCurrency

class OpenDepositRepositoryImpl @Inject constructor(
    private val openDepositApiDataSource: OpenDepositApiDataSource,
    private val openDepositResponseMapper: OpenDepositResponseMapper,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : OpenDepositRepository {

    override suspend fun openDepositWithoutInterest(
        depositType: NeoBankDepositTypeDomainModel?,
        currency: DepositCurrency?,
        branchId: Long?,
    ): Result<OpenDepositResponseDomainEntity> = safeApiDataSourceCall(ioDispatcher) {
        // Unlike currency, a null depositType or a null type stays a real null, because the safe
        // call chain stops before toString: a null depositType gives null here, not the text
        // "null".
        val depositTypeString = depositType?.type?.toString()
        // A missing currency is sent as the text "null"
        val currencyString = currency?.isoCode.toString()
        val result = openDepositApiDataSource.openDepositWithoutInterest(
            depositTypeString,
            currencyString,
            branchId,
        )
        // The mapped entity is the block's last value, which safeApiDataSourceCall turns into the
        // returned Result.
        openDepositResponseMapper.mapFromEntity(result)
    }

    override suspend fun openDepositWithInterest(
        depositType: NeoBankDepositTypeDomainModel?,
        currency: DepositCurrency?,
        branchId: Long?,
    ): Result<OpenDepositResponseDomainEntity> = safeApiDataSourceCall(ioDispatcher) {
        val depositTypeString = depositType?.type?.toString()
        // A missing currency is sent as the text "null"
        val currencyString = currency?.isoCode.toString()
        val result = openDepositApiDataSource.openDepositWithInterest(
            depositTypeString,
            currencyString,
            branchId,
        )
        openDepositResponseMapper.mapFromEntity(result)
    }
}
