package mobile.banking.data.transfer.deposit.api.abstraction.todeposit

import mobile.banking.data.transfer.deposit.api.model.todeposit.DepositToDepositConfirmRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.DepositToDepositConfirmResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.DepositToDepositInquiryRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.DepositToDepositInquiryResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.ScheduledDepositRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.ScheduledDepositResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.ScheduledOTPTransferRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.todeposit.ScheduledOTPTransferResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaAdvancedSearchRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PayaAdvancedSearchResponseApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolReportRequestApiEntity
import mobile.banking.data.transfer.deposit.api.model.tosheba.PolReportResponseApiEntity
import mobile.banking.data.transfer.report.api.model.todeposit.ScheduledDepositCancelRequestApiEntity
import mobile.banking.data.transfer.report.api.model.todeposit.ScheduledDepositCancelResponseApiEntity
import mobile.banking.data.transfer.report.api.model.todeposit.ScheduledDepositListRequestApiEntity
import mobile.banking.data.transfer.report.api.model.todeposit.ScheduledDepositListResponseApiEntity
import mobile.banking.data.transfer.report.api.model.tosheba.ScheduledPayaCancelRequestApiEntity
import mobile.banking.data.transfer.report.api.model.tosheba.ScheduledPayaCancelResponseApiEntity
import mobile.banking.data.transfer.report.api.model.tosheba.ScheduledPayaListRequestApiEntity
import mobile.banking.data.transfer.report.api.model.tosheba.ScheduledPayaListResponseApiEntity

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Deposit Transfer Related Web Services
 *
 * */
interface DepositToDepositTransferWebService {

    /**
     * PAYA ADVANCED SEARCH
     * */
    @POST("transfer/paya/advanced-search")
    suspend fun transferPayaAdvancedSearchService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: PayaAdvancedSearchRequestApiEntity
    ): PayaAdvancedSearchResponseApiEntity

    /**
     * DepositToDeposit Confirm Transfer
     * */
    @POST("transfer/deposit-to-deposit")
    suspend fun transferDepositToDepositConfirmService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: DepositToDepositConfirmRequestApiEntity
    ): DepositToDepositConfirmResponseApiEntity

    /**
     * DepositToDeposit Inquiry
     * */
    @POST("transfer/deposit-to-deposit/inquiry")
    suspend fun transferDepositToDepositInquiryService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: DepositToDepositInquiryRequestApiEntity
    ): DepositToDepositInquiryResponseApiEntity

    /**
     * DepositToDeposit Scheduled Transfer OTP
     * */
    @POST("otp/scheduled-transfer")
    suspend fun transferDepositToDepositScheduledOTPService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: ScheduledOTPTransferRequestApiEntity
    ): ScheduledOTPTransferResponseApiEntity

    /**
     * DepositToDeposit Scheduled Transfer
     * */
    @POST("transfer/scheduled/deposit")
    suspend fun transferDepositToDepositScheduledService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: ScheduledDepositRequestApiEntity
    ): ScheduledDepositResponseApiEntity


    /**
     * Scheduled Deposit Transfer List
     * */
    @POST("transfer/scheduled/deposit/list")
    suspend fun transferScheduledDepositListService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: ScheduledDepositListRequestApiEntity
    ): ScheduledDepositListResponseApiEntity

    /**
     * Scheduled Deposit Transfer Cancel
     * */
    @POST("transfer/scheduled/deposit/cancel")
    suspend fun transferScheduledDepositCancelService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: ScheduledDepositCancelRequestApiEntity
    ): ScheduledDepositCancelResponseApiEntity

    /**
     * Scheduled Paya Transfer List
     * */
    @POST("transfer/scheduled/paya/list")
    suspend fun transferScheduledPayaListService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: ScheduledPayaListRequestApiEntity
    ): ScheduledPayaListResponseApiEntity

    /**
     * Scheduled Paya Transfer Cancel
     * */
    @POST("transfer/scheduled/paya/cancel")
    suspend fun transferScheduledPayaCancelService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: ScheduledPayaCancelRequestApiEntity
    ): ScheduledPayaCancelResponseApiEntity


    /**
     * Pol Report
     * */
    @POST("transfer/pol/report")
    suspend fun transferPolReportService(
        @HeaderMap headerParams: MutableMap<String, String>,
        @Body model: PolReportRequestApiEntity
    ): PolReportResponseApiEntity

}
