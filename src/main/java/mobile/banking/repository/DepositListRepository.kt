/*
 * Fetches the logged-in customer's deposits, their balances and the digital account through the
 * shared RetrofitBuilder services, so the class needs no constructor arguments. Unlike the other
 * repositories, it builds its own headers. Language, app version code and operating system are
 * always sent, and the access token from SessionData is added only when one is present. Headers
 * are rebuilt on every call, so a token set after login is used by the next request.
 */
package mobile.banking.repository

import com.google.gson.Gson
import javax.inject.Inject
import mob.banking.android.BuildConfig
import mobile.banking.data.common.api.ApiConstants
import mobile.banking.rest.RetrofitBuilder
import mobile.banking.rest.entity.BalanceListResponseModel
import mobile.banking.rest.entity.DepositListResponseModel
import mobile.banking.rest.entity.DigitalAccountResponseModel
import mobile.banking.rest.entity.DigitalBalanceResponseModel
import mobile.banking.session.SessionData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * The logged-in customer's deposits, their balances and the digital account, for the
 * application's view model.
 */
class DepositListRepository @Inject constructor() {

    private fun headers(): Map<String, String> {
        val headers = mutableMapOf(
            ApiConstants.HEADER_LANGUAGE to ApiConstants.HEADER_LANGUAGE_VALUE,
            ApiConstants.HEADER_APP_VERSION to BuildConfig.VERSION_CODE.toString(),
            ApiConstants.HEADER_OPERATING_SYSTEM to ApiConstants.HEADER_OPERATING_SYSTEM_VALUE
        )
        // With no token in SessionData, the auth header is left out entirely rather than sent
        // empty.
        SessionData.getAccessToken()?.let { headers[ApiConstants.HEADER_AUTH] = it }
        return headers
    }

    suspend fun getDepositList(): Response<DepositListResponseModel> =
        RetrofitBuilder.depositApiService.getDepositsWithoutAmount(headers())

    suspend fun getDepositListWithoutCache(): Response<DepositListResponseModel> =
        RetrofitBuilder.depositApiService.getDepositsWithoutCache(headers())

    /**
     * The numbers are wrapped in a single JSON object; for example ["100", "200"] becomes
     * {"depositNumbers":["100","200"]}, sent as application/json.
     */
    suspend fun getAmountOfDeposits(deposits: ArrayList<String>): Response<BalanceListResponseModel> =
        RetrofitBuilder.depositApiService.getBalanceOfDeposits(
            headers(),
            Gson().toJson(mapOf("depositNumbers" to deposits)).toRequestBody("application/json".toMediaType())
        )

    suspend fun getDigitalAccount(): Response<DigitalAccountResponseModel> =
        RetrofitBuilder.digitalApiService.getDigitalInquiry(headers())

    suspend fun getDigitalAccountBalance(): Response<DigitalBalanceResponseModel> =
        RetrofitBuilder.digitalApiService.getBalanceOfDigitalAccount(headers())
}
