/*
 * Declares Retrofit endpoints for deposit-to-digital transfers: an inquiry call and a confirm
 * call. Each is a suspending POST that sends the caller's header map and a request body and
 * returns the parsed response; nothing here enforces calling inquiry before confirm.
 */
package mobile.banking.data.transfer.deposit.api.abstraction.todigital

import mobile.banking.data.transfer.deposit.api.model.todigital.DepositToDigitalConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todigital.DepositToDigitalConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.todigital.DepositToDigitalInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todigital.DepositToDigitalInquiryResponseApiEntity

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit builds the implementation, resolving each path against its base URL; a non-2xx reply
 * makes the suspending call throw HttpException.
 */
interface DepositToDigitalTransferWebService {

    /**
     * DepositToDigital Confirm Transfer
     * */
    @POST("transfer/deposit-to-digital")
    suspend fun transferDepositToDigitalConfirmService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: DepositToDigitalConfirmRequestApiEntity
    ): DepositToDigitalConfirmResponseApiEntity

    /**
     * DepositToDigital Inquiry
     * */
    @POST("transfer/deposit-to-digital/inquiry")
    suspend fun transferDepositToDigitalInquiryService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: DepositToDigitalInquiryRequestApiEntity
    ): DepositToDigitalInquiryResponseApiEntity

}
