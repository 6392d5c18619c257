/*
 * Declares the Retrofit endpoints for Paya transfers: confirm, inquiry, setting a scheduled
 * transfer, and an OTP call for a scheduled transfer. Each one is a suspend POST that sends its
 * request entity as the body, adds every entry of the caller's header map as a request header, and
 * returns the decoded response entity. These calls do not depend on each other, so any order among
 * them is up to the callers.
 */
package mobile.banking.data.transfer.deposit.api.abstraction.tosheba

import mobile.banking.data.transfer.deposit.api.model.todeposit.ScheduledOTPTransferRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaInquiryResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.ScheduledPayaOTPTransferResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.ScheduledPayaRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.ScheduledPayaResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PayaTransferWebService {

    /**
     * Because this is a suspend function that returns the body type directly, Retrofit reports a
     * non-2xx reply by throwing an exception, not by returning null.
     */
    @POST("transfer/paya")
    suspend fun transferPayaConfirmService(
        @HeaderMap headers: Map<String, String>,
        @Body payaConfirmRequestApiEntity: PayaConfirmRequestApiEntity
    ): PayaConfirmResponseApiEntity

    @POST("transfer/paya/inquiry")
    suspend fun transferPayaInquiryService(
        @HeaderMap headers: Map<String, String>,
        @Body payaInquiryRequestApiEntity: PayaInquiryRequestApiEntity
    ): PayaInquiryResponseApiEntity

    @POST("transfer/scheduled/paya/set")
    suspend fun scheduledPayaTransfer(
        @HeaderMap headers: Map<String, String>,
        @Body scheduledFundTransferRequestApiEntity: ScheduledPayaRequestApiEntity
    ): ScheduledPayaResponseApiEntity

    /**
     * The request type comes from the todeposit model package and the response type is
     * Paya-specific, so any change to that shared request class changes this call too.
     */
    @POST("otp/scheduled-paya-transfer")
    suspend fun scheduledPayaOTPTransfer(
        @HeaderMap headers: Map<String, String>,
        @Body scheduledFundTransferOTPRequestApiEntity: ScheduledOTPTransferRequestApiEntity
    ): ScheduledPayaOTPTransferResponseApiEntity

}
