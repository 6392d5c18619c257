/*
 * Declares the offline deposit-close endpoints: listing close requests, submitting a close, and
 * cancelling one. All are suspend POSTs with a typed body and a Response result. Close and cancel
 * both return DepositCloseResponseEntity, so one handler can read either outcome.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.entity.CancelRequestDepositCloseEntity
import mobile.banking.rest.entity.DepositCloseListResponseModel
import mobile.banking.rest.entity.DepositCloseRequestEntity
import mobile.banking.rest.entity.DepositCloseResponseEntity
import mobile.banking.rest.entity.GetDepositCloseListRequestEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DepositOfflineCloseApiService {
    @POST("deposit-offline-close/list")
    suspend fun getDepositCloseList(
        @HeaderMap headers: Map<String, String>,
        @Body depositRequest: GetDepositCloseListRequestEntity
    ): Response<DepositCloseListResponseModel>

    @POST("deposit-offline-close/close")
    suspend fun setupCloseDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body closeDepositRequest: DepositCloseRequestEntity
    ): Response<DepositCloseResponseEntity>

    /**
     * Its body type comes from mobile.banking.entity rather than mobile.banking.rest.entity, so
     * changes to that class change this request's wire format.
     */
    @POST("deposit-offline-close/cancel")
    suspend fun cancelCloseDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body cancelRequestDepositCloseEntity: CancelRequestDepositCloseEntity
    ): Response<DepositCloseResponseEntity>
}
