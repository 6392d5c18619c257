/*
 * Declares two POSTs that change a card's first and second PIN. Both take the same
 * ChangePinRequestEntity and return ChangePinResponseEntity, so only the path, change-pin1 or
 * change-pin2, decides which PIN the server changes.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.ChangePinRequestEntity
import mobile.banking.rest.entity.ChangePinResponseEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChangePinCardApiService {
    @POST("card/change-pin1")
    suspend fun changeFirstPinService(
        @HeaderMap headers: Map<String, String>,
        @Body changePinRequestEntity: ChangePinRequestEntity
    ): Response<ChangePinResponseEntity>

    @POST("card/change-pin2")
    suspend fun changeSecondPinService(
        @HeaderMap headers: Map<String, String>,
        @Body changePinRequestEntity: ChangePinRequestEntity
    ): Response<ChangePinResponseEntity>
}
