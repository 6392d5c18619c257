/*
 * Declares the endpoints for changing the customer's mobile number: sending an OTP, submitting the
 * change, and sending an OTP together with a shahkar inquiry. Nothing here requires the OTP to be
 * requested before the change is submitted. Every call returns a Response for the caller to check.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.ChangeMobileNumberRequestEntity
import mobile.banking.rest.entity.ChangeMobileNumberResponseEntity
import mobile.banking.rest.entity.SendOTPRequestEntity
import mobile.banking.rest.entity.SendOTPResponseEntity
import mobile.banking.rest.entity.ShahkarWithOTPMobileNumberResponseEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChangeMobileNumberApiService {
    @POST("customer/update/mobile-number/send-otp")
    suspend fun sendOTPService(
        @HeaderMap headers: Map<String, String>,
        @Body sendOTPRequestEntity: SendOTPRequestEntity
    ): Response<SendOTPResponseEntity>

    @POST("customer/update/mobile-number")
    suspend fun changeMobileNumberService(
        @HeaderMap headers: Map<String, String>,
        @Body changeMobileRequestEntity: ChangeMobileNumberRequestEntity
    ): Response<ChangeMobileNumberResponseEntity>

    /**
     * Posts under the send-otp path and takes the same SendOTPRequestEntity as sendOTPService, but
     * the reply is parsed as ShahkarWithOTPMobileNumberResponseEntity, so the two results are not
     * interchangeable.
     */
    @POST("customer/update/mobile-number/send-otp/shahkar-inquiry")
    suspend fun setShahkarOTPInquiry(
        @HeaderMap headers: Map<String, String>,
        @Body sendOTPRequestEntity: SendOTPRequestEntity
    ): Response<ShahkarWithOTPMobileNumberResponseEntity>

}
