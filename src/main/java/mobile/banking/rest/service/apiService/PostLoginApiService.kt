/*
 * Post-login Retrofit calls that share no single feature: the card public key, access-token
 * generation, a PoD access token, the post-login config, a bail search, a cheque lookup by sayadId
 * and an OTP for transfers. Every method is a suspend call that takes the caller's headers as a
 * map and returns a Retrofit Response, so non-2xx codes arrive as unsuccessful responses rather
 * than exceptions. Two methods post a raw RequestBody whose content the caller prepares, and one
 * returns an unparsed ResponseBody.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.entity.manager.BailResponseModel
import mobile.banking.message.AccessTokenResponseMessage
import mobile.banking.rest.entity.CardPublicKeyResponse
import mobile.banking.rest.entity.PodAccessTokenResponse
import mobile.banking.rest.entity.TransferOtpRequestEntity
import mobile.banking.rest.entity.TransferOtpResponse
import mobile.banking.rest.entity.sayyad.ChequeSayadIdInquiryResponseModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface PostLoginApiService {
    /**
     * publicKeyHash is sent under the query name hashCode, not under its own parameter name.
     */
    @GET("general/card-public-key")
    suspend fun getCardPublicKey(
        @HeaderMap headers: Map<String, String>,
        @Query("hashCode") publicKeyHash: String
    ): Response<CardPublicKeyResponse>

    /**
     * The body is a raw RequestBody, so the caller serializes the token payload and picks its
     * media type. The reply is parsed into AccessTokenResponseMessage.
     */
    @POST("access-token/generate-access-token")
    suspend fun refreshTokenSuspend(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Response<AccessTokenResponseMessage>

    /****************************************************************************
     ************************************ PoD ***********************************
     ***************************************************************************/

    @POST("pod/get-pod-access-token")
    suspend fun getPODAccessToken(
        @HeaderMap headers : Map<String , String>
    ): Response<PodAccessTokenResponse>

    /**
     * Returns the raw ResponseBody rather than a typed entity, so the caller parses the config
     * itself. configHash goes in the query string.
     */
    @GET("general/get-config")
    suspend fun getPostConfig(
        @HeaderMap headers : Map<String , String>,
        @Query("configHash") configHash: String
    ): Response<ResponseBody>

    /****************************************************************************
     ***************************** Manager Bail *********************************
     ***************************************************************************/
    @POST("bail/search-bail")
    suspend fun getInquiryBail(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Response<BailResponseModel>

    /**
     * sayadId is a query parameter on a GET, so it travels in the request URL rather than in a
     * body.
     */
    @GET("pichak/search-cheque-by-sayad-id")
    suspend fun searchChequeBySayadId(
        @HeaderMap headers: Map<String, String>,
        @Query("sayadId") sayadId: String
    ): Response<ChequeSayadIdInquiryResponseModel>

    /****************************************************************************
     ******************************** Transfer By Otp ****************************
     ***************************************************************************/
    @POST("otp/send-otp-for-transfer")
    suspend fun getOtpTransferCode(
        @HeaderMap headers: Map<String, String>,
        @Body transferOtpRequest: TransferOtpRequestEntity
    ): Response<TransferOtpResponse>
}
