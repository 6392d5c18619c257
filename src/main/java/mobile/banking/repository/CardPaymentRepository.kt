/*
 * Requests the first and second Harim codes for a card payment and lists the cards. Each call
 * sends freshly built headers and returns Retrofit's raw Response.
 */
package mobile.banking.repository

import javax.inject.Inject

import mob.banking.android.BuildConfig
import mobile.banking.data.common.api.ApiConstants
import mobile.banking.rest.entity.CardsListResponseEntity
import mobile.banking.rest.entity.Harim1RequestEntity
import mobile.banking.rest.entity.Harim2BillPaymentRequestEntity
import mobile.banking.rest.entity.HarimV1OTPResponseEntity
import mobile.banking.rest.entity.HarimV2OTPResponseEntity
import mobile.banking.rest.service.apiService.CardPaymentApiService

import retrofit2.Response

/**
 * The dynamic PIN (Harim) of a card payment and the cards it may be asked for.
 */
class CardPaymentRepository @Inject constructor(
    private val cardPaymentApiService: CardPaymentApiService
) {

    /**
     * This is built the same way as the bill headers. The auth entry is added only when the
     * session token is non-null and non-empty, and the map is rebuilt on each call so the current
     * token is used.
     */
    private fun headers(): Map<String, String> = mutableMapOf(
        ApiConstants.HEADER_LANGUAGE to ApiConstants.HEADER_LANGUAGE_VALUE,
        ApiConstants.HEADER_APP_VERSION to BuildConfig.VERSION_CODE.toString(),
        ApiConstants.HEADER_OPERATING_SYSTEM to ApiConstants.HEADER_OPERATING_SYSTEM_VALUE
    ).apply { mobile.banking.session.SessionData.getAccessToken()?.takeIf { it.isNotEmpty() }?.let { put(ApiConstants.HEADER_AUTH, it) } }

    /**
     * The first Harim call and the bill payment Harim call use separate request and response
     * types.
     */
    suspend fun harim1(request: Harim1RequestEntity): Response<HarimV1OTPResponseEntity> =
        cardPaymentApiService.harim1(headers(), request)

    suspend fun harim2BillPayment(request: Harim2BillPaymentRequestEntity): Response<HarimV2OTPResponseEntity> =
        cardPaymentApiService.harim2BillPayment(headers(), request)

    /**
     * The card list takes only headers.
     */
    suspend fun getListOfCards(): Response<CardsListResponseEntity> = cardPaymentApiService.listOfCards(headers())
}
