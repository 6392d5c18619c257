/*
 * Requests a direct top-up charge through one suspend POST, returning a Response so an HTTP error
 * status is handed back to the caller rather than thrown.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.DirectChargeRequestEntity
import mobile.banking.rest.entity.DirectChargeResponseEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChargeApiService {

    @POST("charge/top-up")
    suspend fun topUpCharge(
        @HeaderMap headers: Map<String, String>,
        @Body request: DirectChargeRequestEntity,
    ):Response<DirectChargeResponseEntity>

}
