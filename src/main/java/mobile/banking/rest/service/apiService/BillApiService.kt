/*
 * Declares the Retrofit endpoints for bills: the MCI bill inquiry, paying a bill from a card or
 * from a deposit, and registering scheduled mobile payments. Each call is a suspend POST that
 * takes caller-built headers and a request body serialized by the Retrofit converter. Each returns
 * a Response wrapper, so the caller must check the HTTP status before reading the body.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.BaseResponseMessage
import mobile.banking.rest.entity.MCIBillInquiryRequestEntity
import mobile.banking.rest.entity.MCIBillResponseEntity
import mobile.banking.rest.entity.PayBillPeriodicRequestEntity
import mobile.banking.rest.entity.PayBillWithCardRequestEntity
import mobile.banking.rest.entity.PayBillWithCardResponseEntity
import mobile.banking.rest.entity.PayBillWithDepositRequestEntity
import mobile.banking.rest.entity.PayBillWithDepositResponseEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface BillApiService {

    @POST("pod/bill-inquiry")
    suspend fun mciBillInquiry(
        @HeaderMap headers: Map<String, String>,
        @Body request: MCIBillInquiryRequestEntity
    ): Response<MCIBillResponseEntity>

    @POST("bill/bill-payment-by-card")
    suspend fun payBillWithCard(
        @HeaderMap headers: Map<String, String>,
        @Body request: PayBillWithCardRequestEntity
    ): Response<PayBillWithCardResponseEntity>

    @POST("bill/bill-payment-by-deposit")
    suspend fun payBillWithDeposit(
        @HeaderMap headers: Map<String, String>,
        @Body request: PayBillWithDepositRequestEntity
    ): Response<PayBillWithDepositResponseEntity>

    /**
     * Returns only the shared BaseResponseMessage, so success is read from the status and that
     * message rather than from a payment-specific result.
     */
    @POST("bill/register/scheduled-mobile-payments")
    suspend fun payBillPeriodic(
        @HeaderMap headers: Map<String, String>,
        @Body request: PayBillPeriodicRequestEntity
    ): Response<BaseResponseMessage>

}
