/*
 * Retrofit endpoints for issuing a digital cheque: a receivers inquiry, a beneficiaries inquiry
 * for a deposit, and the issue call itself. Each is a suspend POST that sends the caller's headers
 * through @HeaderMap. Each returns a Retrofit Response, so HTTP error codes reach the caller as
 * unsuccessful responses, not exceptions.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.chakad.IssueDigitalChequeRequestEntity
import mobile.banking.rest.entity.chakad.IssueDigitalChequeResponseEntity
import mobile.banking.rest.entity.deposit.DepositBeneficiariesResponseEntity
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryResponseModel
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DigitalChequeIssueApiService {
    @POST(" pichak/receivers-inquiry")
    suspend fun receiversInquiry(
        @HeaderMap headers : Map<String , String>,
        @Body request : SayadReceiversInquiryRequestEntity,
    ) : Response<SayadReceiversInquiryResponseModel>

    /**
     * The body is a raw RequestBody, so the caller serializes the payload and picks its media type
     * itself.
     */
    @POST("deposit/inquiry-beneficiaries")
    suspend fun depositInquiryBeneficiaries(
        @HeaderMap headers : Map<String , String>,
        @Body request : RequestBody,
    ): Response<DepositBeneficiariesResponseEntity>

    /**
     * Sends a typed request entity that the configured converter turns into the body.
     */
    @POST("chakad/issue/digital-cheque")
    suspend fun issueDigitalCheque(
        @HeaderMap headers : Map<String , String>,
        @Body request : IssueDigitalChequeRequestEntity,
    ): Response<IssueDigitalChequeResponseEntity>
}
