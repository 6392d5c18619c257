/*
 * Retrofit interface declaring one suspend POST call to the transfer/transaction-ceiling endpoint
 * that sends caller-supplied headers and a request body and returns the parsed response, any of
 * which may be null.
 */
package mobile.banking.data.transfer.common.ceiling.api.abstraction

import mobile.banking.data.transfer.common.ceiling.api.model.TransferTransactionCeilingRequestApiEntity
import mobile.banking.data.transfer.common.ceiling.api.model.TransferTransactionCeilingResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface TransferCeilingWebService {

    @POST("transfer/transaction-ceiling")
    suspend fun getTransactionCeiling(
        @HeaderMap headers: Map<String, String?>?,
        @Body request: TransferTransactionCeilingRequestApiEntity?
    ): TransferTransactionCeilingResponseApiEntity?
}
