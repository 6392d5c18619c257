/*
 * Declares the digital certificate endpoints: an existence inquiry keyed by a device ID body, a
 * certificate request, and a revoke. All three are suspend POSTs that return a Response for the
 * caller to check.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.DeviceIDRequestEntity
import mobile.banking.rest.entity.DigitalCertificateInquiryResponseModel
import mobile.banking.rest.entity.DigitalCertificateRequestEntity
import mobile.banking.rest.entity.DigitalCertificateRequestResponseModel
import mobile.banking.rest.entity.ErrorResponseMessage

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DigitalCertificateApiService {

    @POST("digital-certificate/digital-certificate-existence-inquiry")
    suspend fun digitalCertificateExistenceInquiry(
        @HeaderMap headers: Map<String, String>,
        @Body deviceIDRequestEntity: DeviceIDRequestEntity
    ): Response<DigitalCertificateInquiryResponseModel>

    @POST("digital-certificate/digital-certificate-request")
    suspend fun digitalCertificateRequest(
        @HeaderMap headers: Map<String, String>,
        @Body digitalCertificateRequestEntity: DigitalCertificateRequestEntity
    ): Response<DigitalCertificateRequestResponseModel>

    @POST("digital-certificate/revoke-certificate-by-national-code")
    suspend fun deleteDigitalCertificate(
        @HeaderMap headers: Map<String, String>
    ): Response<ErrorResponseMessage>

}
