/*
 * Groups three one-time-password requests used around card transfers: two under the harim path and
 * one under the shaparak path. Each is a suspend POST that takes the caller's header map and a
 * version-specific request entity. Each also decodes into its own response type, so the variants
 * share no models.
 */
package mobile.banking.data.transfer.card.api.abstraction.common

import mobile.banking.data.transfer.card.api.model.common.HarimOtpV1RequestApiEntity
import mobile.banking.data.transfer.card.api.model.common.HarimOtpV1ResponseApiEntity
import mobile.banking.data.transfer.card.api.model.common.HarimOtpV2RequestApiEntity
import mobile.banking.data.transfer.card.api.model.common.HarimOtpV2ResponseApiEntity
import mobile.banking.data.transfer.card.api.model.common.ShaparakOtpRequestApiEntity
import mobile.banking.data.transfer.card.api.model.common.ShaparakOtpResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The Retrofit API service for HarimOTP.
 */
interface HarimOtpWebService {

    /**
     * The V2 call goes to harim/card-transfer rather than to a versioned path like V1's harim/v1.
     */
    @POST("harim/card-transfer")
    suspend fun harimOtpV2Service(
        @HeaderMap headers: Map<String, String>,
        @Body request: HarimOtpV2RequestApiEntity
    ): HarimOtpV2ResponseApiEntity

    @POST("harim/v1")
    suspend fun harimOtpV1Service(
        @HeaderMap headers: Map<String, String>,
        @Body request: HarimOtpV1RequestApiEntity
    ): HarimOtpV1ResponseApiEntity

    @POST("shaparak/transfer-otp")
    suspend fun shaparakOtpService(
        @HeaderMap headers: Map<String, String>,
        @Body request: ShaparakOtpRequestApiEntity
    ): ShaparakOtpResponseApiEntity

}
