/*
 * Fetches a cheque's endorsement chain from TransferChainApiService. Headers are built with
 * headerMap from the application on every call, and the Retrofit Response comes back untouched, so
 * an error status or empty body is for the caller to handle.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.TransferChainRequestEntity
import mobile.banking.rest.entity.TransferChainResponseEntity
import mobile.banking.rest.service.apiService.TransferChainApiService
import retrofit2.Response

/**
 * The endorsement chain of a Sayad cheque.
 */
class TransferChainRepository @Inject constructor(
    private val application: Application,
    private val apiService: TransferChainApiService
) {

    suspend fun getTransferChain(requestEntity: TransferChainRequestEntity): Response<TransferChainResponseEntity> =
        apiService.getTransferChain(headerMap(application), requestEntity)
}
