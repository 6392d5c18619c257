/*
 * Sends an advanced digital cheque search as a suspend POST with a converter-serialized body,
 * returning a Response whose success must be checked before the body is read.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkEntity
import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChakadBaseApiService {

    @POST("chakad/advanced-search")
    suspend fun digitalChequeAdvancedSearch(
        @HeaderMap headers: Map<String, String>,
        @Body entity: AdvancedDigitalChequeSearchNetworkEntity,
    ): Response<AdvancedDigitalChequeSearchNetworkResponse>

}
