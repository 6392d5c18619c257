/*
 * Retrofit interface for the Shahkar OTP flow, which mirrors the core OTP calls under the
 * account/shahkar path. The caller requests a code and then verifies it, and both calls post a
 * body with caller-supplied headers.
 */
package mobile.banking.data.account.login.api.abstraction.otp

import mobile.banking.data.account.login.api.model.otp.CallShahkarOTPRequestApiEntity
import mobile.banking.data.account.login.api.model.otp.CallShahkarOTPResponseApiEntity
import mobile.banking.data.account.login.api.model.otp.VerifyShahkarOTPRequestApiEntity
import mobile.banking.data.account.login.api.model.otp.VerifyShahkarOTPResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ShahkarOTPWebService {

    /**
     * Sends the request that asks for the code to be issued.
     */
    @POST("account/shahkar/send-otp")
    suspend fun requestShahkarOTPService(
        @HeaderMap headers: Map<String, String>,
        @Body callShahkarOTPRequestApiEntity: CallShahkarOTPRequestApiEntity
    ): CallShahkarOTPResponseApiEntity

    /**
     * Submits the code and returns the verification result.
     */
    @POST("account/shahkar/verify-otp")
    suspend fun verifyShahkarOTPService(
        @HeaderMap headers: Map<String, String>,
        @Body verifyOTPRequestApiEntity: VerifyShahkarOTPRequestApiEntity
    ): VerifyShahkarOTPResponseApiEntity

}
