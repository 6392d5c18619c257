/*
 * Declares the chakad digital cheque endpoints. They cover updating the certificate, activating,
 * deactivating and checking activation, issuing, reporting and cancelling cheque books both online
 * and offline, and requesting OTPs for returning or transferring a cheque. The update, activation,
 * deactivation and activation-inquiry calls send headers only, while the rest carry a typed
 * request body. Several pairs share a response type, so one handler can serve both members of a
 * pair. Every call is suspend and returns a Response, so HTTP error statuses reach the caller as
 * values.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.ActivationDigitalCheque
import mobile.banking.rest.entity.ActivationInquiryResponseEntity
import mobile.banking.rest.entity.CancelIssueChequeBookRequestEntity
import mobile.banking.rest.entity.CancelIssueChequeBookResponseEntity
import mobile.banking.rest.entity.CancelOfflineIssueChequeBookRequestEntity
import mobile.banking.rest.entity.DeactivationDigitalChequeResponseEntity
import mobile.banking.rest.entity.OfflineRegisterDigitalChequeRequestEntity
import mobile.banking.rest.entity.OfflineRegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.RegisterDigitalChequeRequestEntity
import mobile.banking.rest.entity.RegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.ReportDigitalChequeBookRequestEntity
import mobile.banking.rest.entity.ReportDigitalChequeBookResponseEntity
import mobile.banking.rest.entity.ReportOfflineDigitalChequeBookRequestEntity
import mobile.banking.rest.entity.ReportOfflineDigitalChequeBookResponseEntity
import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity
import mobile.banking.rest.entity.SendOTPDigitalChequeResponseEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DigitalChequeApiService {

    /**
     * A GET that returns the same ActivationDigitalCheque type as activation, so both results can
     * be read by the same code.
     */
    @GET("chakad/update-certificate")
    suspend fun updateProfile(
        @HeaderMap headers: Map<String, String>
    ): Response<ActivationDigitalCheque>

    /**
     * A POST with no body; Retrofit sends an empty body, so only the headers carry request data.
     */
    @POST("chakad/activation")
    suspend fun activationDigitalChequeBook(
        @HeaderMap headers: Map<String, String>
    ): Response<ActivationDigitalCheque>

    @POST("chakad/deactivation")
    suspend fun deactivationDigitalChequeBook(
        @HeaderMap headers: Map<String, String>
    ): Response<DeactivationDigitalChequeResponseEntity>

    /**
     * A header-only GET, whereas activation and deactivation are bodiless POSTs.
     */
    @GET("chakad/activation-inquiry")
    suspend fun activationInquiryDigitalChequeBook(
        @HeaderMap headers: Map<String, String>
    ): Response<ActivationInquiryResponseEntity>

    @POST("chakad/issue-cheque-book")
    suspend fun registerDigitalChequeBook(
        @HeaderMap headers: Map<String, String>,
        @Body request: RegisterDigitalChequeRequestEntity
    ): Response<RegisterDigitalChequeResponseEntity>

    /**
     * The offline variant has its own path and its own request and response types, separate from
     * the online issue call above.
     */
    @POST("chakad/offline-cheque-book")
    suspend fun offlineRegisterDigitalChequeBook(
        @HeaderMap headers: Map<String, String>,
        @Body request: OfflineRegisterDigitalChequeRequestEntity
    ): Response<OfflineRegisterDigitalChequeResponseEntity>

    @POST("chakad/search/cheque-book")
    suspend fun getDigitalChequeBookReport(
        @HeaderMap headers: Map<String, String>,
        @Body request: ReportDigitalChequeBookRequestEntity
    ): Response<ReportDigitalChequeBookResponseEntity>

    @POST("chakad/offline-cheque-book/search")
    suspend fun getOfflineDigitalChequeBookReport(
        @HeaderMap headers: Map<String, String>,
        @Body request: ReportOfflineDigitalChequeBookRequestEntity
    ): Response<ReportOfflineDigitalChequeBookResponseEntity>

    @POST("chakad/cancel/issue-cheque-book")
    suspend fun cancelIssueDigitalChequeBook(
        @HeaderMap headers: Map<String, String>,
        @Body request: CancelIssueChequeBookRequestEntity
    ): Response<CancelIssueChequeBookResponseEntity>

    /**
     * Takes its own offline cancel request type, yet returns the same
     * CancelIssueChequeBookResponseEntity as the online cancel.
     */
    @POST("chakad/offline-cheque-book/cancel")
    suspend fun cancelOfflineIssueDigitalChequeBook(
        @HeaderMap headers: Map<String, String>,
        @Body request: CancelOfflineIssueChequeBookRequestEntity
    ): Response<CancelIssueChequeBookResponseEntity>

    /**
     * The return and transfer OTP requests share request and response types, so only the path
     * decides which OTP the server sends.
     */
    @POST("chakad/send-otp/return-cheque")
    suspend fun requestOTPReturnCheque(
        @HeaderMap headers: Map<String, String>,
        @Body request: SendOTPDigitalChequeRequestEntity
    ): Response<SendOTPDigitalChequeResponseEntity>

    @POST("chakad/send-otp/transfer-cheque")
    suspend fun requestOTPChequeTransfer(
        @HeaderMap headers: Map<String, String>,
        @Body request: SendOTPDigitalChequeRequestEntity
    ): Response<SendOTPDigitalChequeResponseEntity>

}
