/*
 * Sends one direct top-up request with headers built in this class and returns the raw Response.
 */
package mobile.banking.repository

import javax.inject.Inject

import mob.banking.android.BuildConfig
import mobile.banking.data.common.api.ApiConstants
import mobile.banking.rest.entity.DirectChargeRequestEntity
import mobile.banking.rest.entity.DirectChargeResponseEntity
import mobile.banking.rest.service.apiService.ChargeApiService

import retrofit2.Response

/**
 * The direct top-up of a mobile number, paid by card.
 */
class ChargeRepository @Inject constructor(
    private val chargeApiService: ChargeApiService
) {

    /**
     * A fixed map of language, app version code and operating system; no session token is added to
     * it.
     */
    private fun headers(): Map<String, String> = mapOf(
        ApiConstants.HEADER_LANGUAGE to ApiConstants.HEADER_LANGUAGE_VALUE,
        ApiConstants.HEADER_APP_VERSION to BuildConfig.VERSION_CODE.toString(),
        ApiConstants.HEADER_OPERATING_SYSTEM to ApiConstants.HEADER_OPERATING_SYSTEM_VALUE
    )

    /**
     * Each call builds the headers again and passes the request through unchanged.
     */
    suspend fun topUpCharge(request: DirectChargeRequestEntity): Response<DirectChargeResponseEntity> =
        chargeApiService.topUpCharge(headers(), request)
}
