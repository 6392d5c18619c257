/*
 * A single Retrofit endpoint that POSTs a TransferChainRequestEntity to pichak/transfers-chain and
 * returns the chain entity.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.TransferChainRequestEntity
import mobile.banking.rest.entity.TransferChainResponseEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface TransferChainApiService {
    /**
     * The typed entity becomes the JSON body. Callers must check the Response for success before
     * reading it.
     */
    @POST("pichak/transfers-chain")
    suspend fun getTransferChain(
        @HeaderMap headers: Map<String, String>,
        @Body requestEntity: TransferChainRequestEntity
    ): Response<TransferChainResponseEntity>
}
