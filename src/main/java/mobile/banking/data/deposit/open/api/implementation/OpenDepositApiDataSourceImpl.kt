/*
 * Sends the two kinds of deposit opening, with and without interest, to OpenDepositWebService with
 * the session headers.
 */
package mobile.banking.data.deposit.open.api.implementation

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.deposit.open.api.abstraction.OpenDepositWebService
import mobile.banking.data.deposit.open.api.model.withinterest.OpenDepositWithInterestRequestApiEntity
import mobile.banking.data.deposit.open.api.model.withoutinterest.OpenDepositWithoutInterestRequestApiEntity
import mobile.banking.data.util.headerMap
import mobile.banking.domain.deposit.open.api.abstraction.OpenDepositApiDataSource

/**
 * Both methods take the same three values and differ only in the endpoint and the request class.
 */
class OpenDepositApiDataSourceImpl @Inject constructor(
    private val application: Application,
    private val webService: OpenDepositWebService,
) : OpenDepositApiDataSource {
    /**
     * branchId is sent in the request's branchCode field.
     */
    override suspend fun openDepositWithoutInterest(depositType: String?, currency: String?, branchId: Long?) =
        webService.openDepositWithoutInterest(headerMap(application), OpenDepositWithoutInterestRequestApiEntity(depositType, currency, branchId))

    /**
     * The same arguments as openDepositWithoutInterest, built into the with-interest request
     * entity.
     */
    override suspend fun openDepositWithInterest(depositType: String?, currency: String?, branchId: Long?) =
        webService.openDepositWithInterest(headerMap(application), OpenDepositWithInterestRequestApiEntity(depositType, currency, branchId))
}
