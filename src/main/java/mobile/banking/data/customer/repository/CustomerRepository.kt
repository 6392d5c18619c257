/*
 * Reads the customer's address and postal code from the bank through the customer web service.
 */
package mobile.banking.data.customer.repository

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.customer.api.abstraction.CustomerWebService
import mobile.banking.data.customer.model.CustomerDetailResponseDomainEntity
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * The customer's details as the bank holds them.
 */
class CustomerRepository @Inject constructor(
    private val application: Application,
    private val webService: CustomerWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Runs through safeApiDataSourceCall on the IO dispatcher with the session headers, and copies
     * only the address and postal code of the answer into the domain entity.
     */
    suspend fun getCustomerDetails() = safeApiDataSourceCall(ioDispatcher) {
        webService.getCustomerDetails(headerMap(application)).run { CustomerDetailResponseDomainEntity(address, postalCode) }
    }
}
