/*
 * Declares the Retrofit endpoints for satchel Paya transfers, with one inquiry call and one
 * confirm call. Unlike the plain Paya service, these paths sit under satchel/set and
 * satchel/inquiry. Each one is a suspend POST that takes the caller's header map and a request
 * body and returns the decoded response entity.
 */
package mobile.banking.data.transfer.deposit.api.abstraction.tosheba

import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelPayaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelPayaConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelPayaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.SatchelPayaInquiryResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SatchelPayaTransferWebService {

    @POST("satchel/set/paya")
    suspend fun satchelPayaConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body satchelPayaConfirmRequestApiEntity: SatchelPayaConfirmRequestApiEntity
    ): SatchelPayaConfirmResponseApiEntity

    /**
     * The path puts the action before the transfer kind, in the form satchel/inquiry/paya, so it
     * is not a sub-path of the set endpoint.
     */
    @POST("satchel/inquiry/paya")
    suspend fun satchelPayaInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body satchelPayaInquiryRequestApiEntity: SatchelPayaInquiryRequestApiEntity
    ): SatchelPayaInquiryResponseApiEntity

}
