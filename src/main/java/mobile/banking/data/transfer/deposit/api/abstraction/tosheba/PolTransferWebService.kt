/*
 * Declares the Retrofit endpoints for Pol transfers: an inquiry call and a confirm call under
 * transfer/pol. Each one is a suspend POST that sends its request entity through the Retrofit
 * instance's converter and returns the decoded response entity.
 */
package mobile.banking.data.transfer.deposit.api.abstraction.tosheba

import mobile.banking.data.transfer.deposit.api.model.tosheba.PolConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolInquiryResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PolTransferWebService {

    @POST("transfer/pol")
    suspend fun transferPolConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body polConfirmRequestApiEntity: PolConfirmRequestApiEntity
    ): PolConfirmResponseApiEntity

    /**
     * No headers are fixed on this interface, so each caller must supply its own header map,
     * including any authentication entries.
     */
    @POST("transfer/pol/inquiry")
    suspend fun transferPolInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body polInquiryRequestApiEntity: PolInquiryRequestApiEntity
    ): PolInquiryResponseApiEntity

}
