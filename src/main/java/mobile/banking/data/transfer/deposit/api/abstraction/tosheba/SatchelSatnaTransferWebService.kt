/*
 * Declares the Retrofit endpoints for satchel Satna transfers, with an inquiry call and a confirm
 * call that mirror the satchel Paya service. Each one is a suspend POST under satchel/set or
 * satchel/inquiry that sends its request body with the caller's header map and returns the decoded
 * response.
 */
package mobile.banking.data.transfer.deposit.api.abstraction.tosheba

import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelSatnaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelSatnaConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelSatnaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelSatnaInquiryResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SatchelSatnaTransferWebService {

    @POST("satchel/set/satna")
    suspend fun satchelSatnaConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body satchelSatnaConfirmRequestApiEntity: SatchelSatnaConfirmRequestApiEntity
    ): SatchelSatnaConfirmResponseApiEntity

    /**
     * A reply that Retrofit cannot decode into the response entity throws from this suspend call.
     * The caller gets no partial object.
     */
    @POST("satchel/inquiry/satna")
    suspend fun satchelSatnaInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body satchelSatnaInquiryRequestApiEntity: SatchelSatnaInquiryRequestApiEntity
    ): SatchelSatnaInquiryResponseApiEntity

}
