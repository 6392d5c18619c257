/*
 * Carries the deposit closing flow to DepositOfflineCloseApiService: fetch the customer's existing
 * close requests, file a new one, and cancel a pending one. Every call builds headers from the
 * Application at call time and returns the Retrofit Response as it is.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.entity.CancelRequestDepositCloseEntity
import mobile.banking.rest.entity.DepositCloseListResponseModel
import mobile.banking.rest.entity.DepositCloseRequestEntity
import mobile.banking.rest.entity.DepositCloseResponseEntity
import mobile.banking.rest.entity.GetDepositCloseListRequestEntity
import mobile.banking.rest.service.apiService.DepositOfflineCloseApiService
import retrofit2.Response

/**
 * The customer's requests to close a deposit: list, request and cancel.
 */
class CloseDepositRepository @Inject constructor(
    private val application: Application,
    private val apiService: DepositOfflineCloseApiService
) {

    suspend fun getDepositCloseList(request: GetDepositCloseListRequestEntity): Response<DepositCloseListResponseModel> =
        apiService.getDepositCloseList(headerMap(application), request)

    /**
     * Filing and cancelling share DepositCloseResponseEntity as their answer type.
     */
    suspend fun setupCloseDeposit(request: DepositCloseRequestEntity): Response<DepositCloseResponseEntity> =
        apiService.setupCloseDeposit(headerMap(application), request)

    /**
     * The cancel model comes from the mobile.banking.entity package, not the rest entity package
     * that the other requests use.
     */
    suspend fun cancelCloseDeposit(model: CancelRequestDepositCloseEntity): Response<DepositCloseResponseEntity> =
        apiService.cancelCloseDeposit(headerMap(application), model)
}
