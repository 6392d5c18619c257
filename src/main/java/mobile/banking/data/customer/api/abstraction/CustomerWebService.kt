/*
 * Retrofit interface that fetches customer details with a suspending GET to customer/get-detail,
 * sending the caller's header map as request headers.
 */
package mobile.banking.data.customer.api.abstraction

import mobile.banking.data.customer.api.model.CustomerDetailResponseApiEntity
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CustomerWebService {

    @GET("customer/get-detail")
    suspend fun getCustomerDetails(
        @HeaderMap headers: Map<String, String>,
    ): CustomerDetailResponseApiEntity
}
