/*
 * Single Retrofit endpoint that POSTs a request entity to chakad/cartable and returns the satchel
 * response.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.chakad.DigitalChequeSatchelRequestEntity
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelResponseEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DigitalChequeSatchelApiService {
    /**
     * Returns the entity directly instead of a Response, so a non-2xx status makes Retrofit throw
     * an HttpException the caller must catch.
     */
    @POST("chakad/cartable")
    suspend fun getCheques(
        @HeaderMap headers: Map<String, String>,
        @Body satchelRequest: DigitalChequeSatchelRequestEntity
    ): DigitalChequeSatchelResponseEntity
}
