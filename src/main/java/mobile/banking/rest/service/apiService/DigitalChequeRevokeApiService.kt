/*
 * Retrofit endpoints for asking to revoke a digital cheque and for reading the revoking status.
 * Both POST a typed entity under the chakad path with caller-supplied headers and return a
 * Response.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.chakad.RevokeChequeRequestEntity
import mobile.banking.rest.entity.chakad.RevokeChequeResponseEntity
import mobile.banking.rest.entity.chakad.RevokingStatusRequestEntity
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DigitalChequeRevokeApiService {
    /**
     * A refused revoke shows up as an unsuccessful Response for the caller to check, not as a
     * thrown exception.
     */
    @POST("chakad/revoke-cheque")
    suspend fun requestRevokeChequeService(
        @HeaderMap headers : Map<String , String>,
        @Body revokeChequeRequestEntity: RevokeChequeRequestEntity
    ): Response<RevokeChequeResponseEntity>

    /**
     * Kept apart from the revoke request, so the status can be read again without sending another
     * revoke.
     */
    @POST("chakad/revoking-status")
    suspend fun requestRevokingStatus(
        @HeaderMap headers : Map<String , String>,
        @Body revokingStatusRequestEntity: RevokingStatusRequestEntity
    ): Response<RevokingStatusResponseEntity>
}
