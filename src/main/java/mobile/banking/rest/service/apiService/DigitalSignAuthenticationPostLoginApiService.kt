/*
 * Retrofit endpoints for post-login identity checks: card serial, birth date, mobile number, video
 * upload and video compare, plus a state query about digital certificates. Every method returns
 * Response<DigitalSignAuthenticationStateResponse>, so callers read the outcome of any step
 * through one type. Most steps POST a typed entity, but the video calls carry their data as
 * multipart or raw bodies. Headers always come from the caller's map.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.DigitalSignAuthenticationStateResponse
import mobile.banking.rest.entity.DigitalSignBirthdayRequestEntity
import mobile.banking.rest.entity.DigitalSignCardSerialRequestEntity
import mobile.banking.rest.entity.DigitalSignShahkarRequestEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DigitalSignAuthenticationPostLoginApiService {
    /**
     * The card serial travels in a typed entity converted to the JSON body.
     */
    @POST("authentication/post-login/card-serial-inquiry")
    suspend fun cardSerialAuthentication(
        @HeaderMap headers: Map<String, String>,
        @Body cardSerialRequest: DigitalSignCardSerialRequestEntity
    ) : Response<DigitalSignAuthenticationStateResponse>

    @POST("authentication/post-login/birth-date-inquiry")
    suspend fun birthdayAuthentication(
        @HeaderMap headers: Map<String, String>,
        @Body birthdayRequest: DigitalSignBirthdayRequestEntity
    ) : Response<DigitalSignAuthenticationStateResponse>

    /**
     * Mobile number check; it shares the state response type with the card serial and birth date
     * calls.
     */
    @POST("authentication/post-login/mobile-number-inquiry")
    suspend fun shahkarAuthentication(
        @HeaderMap headers: Map<String, String>,
        @Body shahkarRequest: DigitalSignShahkarRequestEntity
    ) : Response<DigitalSignAuthenticationStateResponse>

    @Multipart
    @POST("authentication/post-login/video-upload")
    suspend fun videoUploadAuthentication(
        @HeaderMap headers: Map<String, String>,
        @Query("deviceId") deviceId: String,
        @Part binaryFile: MultipartBody.Part
    ) : Response<DigitalSignAuthenticationStateResponse>

    /**
     * Here the device id is a raw RequestBody, not a query parameter, so the caller encodes it and
     * sets its media type.
     */
    @POST("authentication/post-login/video-compare")
    suspend fun videoCompareAuthentication(
        @HeaderMap headers: Map<String, String>,
        @Body deviceId: RequestBody
    ) : Response<DigitalSignAuthenticationStateResponse>

    /**
     * The only GET in this interface. deviceId goes as a query parameter, and nothing is sent in
     * the body.
     */
    @GET("digital-certificate/is-client-allowed-to-request-for-digital-certificate")
    suspend fun getState(
        @HeaderMap headers: Map<String, String>,
        @Query("deviceId") deviceId: String
    ) : Response<DigitalSignAuthenticationStateResponse>
}
