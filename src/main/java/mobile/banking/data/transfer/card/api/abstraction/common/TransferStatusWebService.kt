/*
 * Declares one suspend POST that sends a transfer-status request entity, with the caller's
 * headers, to shaparak/inquiry/transfer-status and decodes the reply into its matching response
 * type.
 */
package mobile.banking.data.transfer.card.api.abstraction.common

import mobile.banking.data.transfer.card.api.model.common.TransferStatusRequestApiEntity
import mobile.banking.data.transfer.card.api.model.common.TransferStatusResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The Retrofit API service for TransferStatus.
 */
interface TransferStatusWebService {

    @POST("shaparak/inquiry/transfer-status")
    suspend fun transferStatusService(
        @HeaderMap headers: Map<String, String>,
        @Body request: TransferStatusRequestApiEntity
    ): TransferStatusResponseApiEntity

}
