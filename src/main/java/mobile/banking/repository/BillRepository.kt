/*
 * Wraps four bill endpoints, each of which sends freshly built headers with its request and
 * returns Retrofit's raw Response without reading it.
 */
package mobile.banking.repository

import javax.inject.Inject

import mob.banking.android.BuildConfig
import mobile.banking.data.common.api.ApiConstants
import mobile.banking.rest.entity.BaseResponseMessage
import mobile.banking.rest.entity.MCIBillInquiryRequestEntity
import mobile.banking.rest.entity.MCIBillResponseEntity
import mobile.banking.rest.entity.PayBillPeriodicRequestEntity
import mobile.banking.rest.entity.PayBillWithCardRequestEntity
import mobile.banking.rest.entity.PayBillWithCardResponseEntity
import mobile.banking.rest.entity.PayBillWithDepositRequestEntity
import mobile.banking.rest.entity.PayBillWithDepositResponseEntity
import mobile.banking.rest.service.apiService.BillApiService

import retrofit2.Response

/**
 * The mobile operator's bill: its inquiry and its payment by card, from a deposit or periodically.
 */
class BillRepository @Inject constructor(
    private val billApiService: BillApiService
) {

    /**
     * A new map is built on each call, so the access token is read at request time. Example: a
     * null or empty token gives three entries (language, app version code, operating system); a
     * non-empty token adds the auth entry as a fourth.
     */
    private fun headers(): Map<String, String> = mutableMapOf(
        ApiConstants.HEADER_LANGUAGE to ApiConstants.HEADER_LANGUAGE_VALUE,
        ApiConstants.HEADER_APP_VERSION to BuildConfig.VERSION_CODE.toString(),
        ApiConstants.HEADER_OPERATING_SYSTEM to ApiConstants.HEADER_OPERATING_SYSTEM_VALUE
    ).apply { mobile.banking.session.SessionData.getAccessToken()?.takeIf { it.isNotEmpty() }?.let { put(ApiConstants.HEADER_AUTH, it) } }

    /**
     * The inquiry and the three payment calls differ only in the endpoint and the request and
     * response types.
     */
    suspend fun mciBillInquiry(request: MCIBillInquiryRequestEntity): Response<MCIBillResponseEntity> =
        billApiService.mciBillInquiry(headers(), request)

    suspend fun payBillWithCard(request: PayBillWithCardRequestEntity): Response<PayBillWithCardResponseEntity> =
        billApiService.payBillWithCard(headers(), request)

    suspend fun payBillWithDeposit(request: PayBillWithDepositRequestEntity): Response<PayBillWithDepositResponseEntity> =
        billApiService.payBillWithDeposit(headers(), request)

    /**
     * A periodic payment answers with the plain base message type, not a payment-specific
     * response.
     */
    suspend fun payBillPeriodic(request: PayBillPeriodicRequestEntity): Response<BaseResponseMessage> =
        billApiService.payBillPeriodic(headers(), request)
}
