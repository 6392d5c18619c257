package mobile.banking.data.transfer.deposit.api.abstraction.todeposit

import mobile.banking.data.transfer.deposit.api.model.todeposit.SatchelDepositToDepositConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.SatchelDepositToDepositConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.SatchelDepositToDepositInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.SatchelDepositToDepositInquiryResponseApiEntity

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Satchel Transfer Related Web Services
 *
 * */
interface SatchelDepositToDepositWebService {

    /**
     * Satchel DepositToDeposit Confirm Transfer
     * */
    @POST("satchel/transfer/deposit-to-deposit")
    suspend fun satchelDepositToDepositConfirmService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: SatchelDepositToDepositConfirmRequestApiEntity
    ): SatchelDepositToDepositConfirmResponseApiEntity

    /**
     * Satchel DepositToDeposit Inquiry
     * */
    @POST("satchel/inquiry/deposit-to-deposit")
    suspend fun satchelDepositToDepositInquiryService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: SatchelDepositToDepositInquiryRequestApiEntity
    ): SatchelDepositToDepositInquiryResponseApiEntity

}
