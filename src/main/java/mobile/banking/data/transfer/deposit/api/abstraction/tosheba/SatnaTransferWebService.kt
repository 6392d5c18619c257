/*
 * Declares the Retrofit endpoints for Satna transfers under transfer/satna, with an inquiry call
 * and a confirm call. Each one is a suspend POST that sends its request entity together with the
 * caller's header map and returns the decoded response entity.
 */
package mobile.banking.data.transfer.deposit.api.abstraction.tosheba

import mobile.banking.data.transfer.deposit.api.model.tosheba.SatnaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatnaConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatnaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatnaInquiryResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SatnaTransferWebService {

    @POST("transfer/satna")
    suspend fun transferSatnaConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body satnaConfirmRequestApiEntity: SatnaConfirmRequestApiEntity
    ): SatnaConfirmResponseApiEntity

    /**
     * Here the inquiry sits as a sub-path below the confirm path, which is the reverse of the
     * layout the satchel services use.
     */
    @POST("transfer/satna/inquiry")
    suspend fun transferSatnaInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body satnaInquiryRequestApiEntity: SatnaInquiryRequestApiEntity
    ): SatnaInquiryResponseApiEntity

}
