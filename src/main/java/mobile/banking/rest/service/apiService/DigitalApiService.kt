/*
 * Declares the digital account endpoints: balance and account inquiries, and two transfer flows,
 * digital-to-digital and digital-to-deposit. Each flow pairs a GET inquiry keyed by a query
 * parameter with a POST confirm that takes a raw RequestBody and returns
 * FromDigitalTransferConfirmResponse. Nothing here requires the inquiry to run before the confirm.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.DigitalAccountResponseModel
import mobile.banking.rest.entity.DigitalBalanceResponseModel
import mobile.banking.rest.entity.DigitalToDepositInquiryResponseModel
import mobile.banking.rest.entity.DigitalToDigitalInquiryResponseModel
import mobile.banking.rest.entity.FromDigitalTransferConfirmResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface DigitalApiService {
    @GET("digital/digital-balance")
    suspend fun getBalanceOfDigitalAccount(
        @HeaderMap headers: Map<String, String>
    ): Response<DigitalBalanceResponseModel>

    @GET("digital/digital-inquiry")
    suspend fun getDigitalInquiry(
        @HeaderMap headers: Map<String, String>
    ): Response<DigitalAccountResponseModel>

    /**
     * The RequestBody bypasses the converter and is sent as built, so its content and media type
     * are entirely up to the caller.
     */
    @POST("digital/digital-to-digital-transfer")
    suspend fun confirmDigitalToDigital(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ):Response<FromDigitalTransferConfirmResponse>

    /**
     * Retrofit URL-encodes the value and appends it as a query parameter; for example, the value
     * 123 yields digital/digital-to-digital-inquiry?mobileNumber=123.
     */
    @GET("digital/digital-to-digital-inquiry")
    suspend fun getDigitalToDigitalInquiry(
        @HeaderMap headers: Map<String, String>,
        @Query("mobileNumber") mobileNumber: String
    ): Response<DigitalToDigitalInquiryResponseModel>

    @POST("digital/digital-to-deposit-transfer")
    suspend fun confirmDigitalToDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Response<FromDigitalTransferConfirmResponse>

    /**
     * Works like the mobile-number inquiry, but the parameter is named depositNumber.
     */
    @GET("digital/digital-to-deposit-inquiry")
    suspend fun getDigitalToDepositInquiry(
        @HeaderMap headers: Map<String, String>,
        @Query("depositNumber") depositNumber: String
    ): Response<DigitalToDepositInquiryResponseModel>
}
