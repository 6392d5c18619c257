/*
 * A single GET that fetches the samat loans inquiry, sending only headers.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.SamatLoansInquiryResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface SamatApiService {
    /**
     * No body or query is sent. Failures come back in the Response rather than as exceptions.
     */
    @GET("samat/main-inquiry")
    suspend fun getSamatLoansInquiry(
        @HeaderMap headers: Map<String, String>
    ): Response<SamatLoansInquiryResponseModel>
}
