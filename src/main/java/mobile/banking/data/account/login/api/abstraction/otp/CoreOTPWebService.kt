/*
 * Retrofit interface for the two-step core OTP flow, where the caller first requests a code and
 * then verifies it. Both calls post a JSON body with caller-supplied headers and suspend until the
 * parsed response arrives.
 */
package mobile.banking.data.account.login.api.abstraction.otp

import mobile.banking.data.account.login.api.model.otp.CallCoreOTPRequestApiEntity
import mobile.banking.data.account.login.api.model.otp.CallCoreOTPResponseApiEntity
import mobile.banking.data.account.login.api.model.otp.VerifyCoreOTPRequestApiEntity
import mobile.banking.data.account.login.api.model.otp.VerifyCoreOTPResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CoreOTPWebService {

    /**
     * First step, which asks the server to send the code.
     */
    @POST("account/send-otp")
    suspend fun requestCoreOTPService(
        @HeaderMap headers: Map<String, String>,
        @Body callCoreOTPRequestApiEntity: CallCoreOTPRequestApiEntity
    ): CallCoreOTPResponseApiEntity

    /**
     * Second step, which submits the code for checking.
     */
    @POST("account/verify-otp")
    suspend fun verifyCoreOTPService(
        @HeaderMap headers: Map<String, String>,
        @Body verifyCoreOTPRequestApiEntity: VerifyCoreOTPRequestApiEntity
    ): VerifyCoreOTPResponseApiEntity

}
