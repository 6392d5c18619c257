/*
 * Declares deposit endpoints: two header-only GETs that return a DepositListResponseModel from
 * different paths, and a POST that fetches balances.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.BalanceListResponseModel
import mobile.banking.rest.entity.DepositListResponseModel

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DepositApiService {
    @GET("deposit/deposits-without-amount")
    suspend fun getDepositsWithoutAmount(@HeaderMap headers: Map<String, String>): Response<DepositListResponseModel>

    @GET("deposit/deposits-without-cache")
    suspend fun getDepositsWithoutCache(@HeaderMap headers: Map<String, String>): Response<DepositListResponseModel>

    /**
     * Takes a raw okhttp RequestBody, which Retrofit sends unchanged, so the caller must build
     * both its content and its media type.
     */
    @POST("deposit/balances")
    suspend fun getBalanceOfDeposits(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Response<BalanceListResponseModel>
}
