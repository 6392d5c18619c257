/*
 * A single GET that fetches bounced cheques, sending only headers with no body or query.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.BouncedChequesResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface InquiryBouncedChequesApiService {
    /**
     * Wrapped in Response, so the caller checks isSuccessful before reading body.
     */
    @GET("sama-cheque/inquiry/bounced-cheques")
    suspend fun getBouncedChequesList(
        @HeaderMap headers : Map<String , String>
    ): Response<BouncedChequesResponseEntity>
}
