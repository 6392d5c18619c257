/*
 * Defines the Retrofit endpoints for deposit invoices: a comment, a file download and an extended
 * invoice list, each a POST with caller-supplied headers and a request body.
 */
package mobile.banking.data.invoice.deposit.api.abstraction

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming

import okhttp3.ResponseBody

import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceCommentRequestApiEntity
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceFileRequestApiEntity
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceListRequestApiEntity
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceListResponseApiEntity
import mobile.banking.rest.BaseResponseMessage

interface DepositInvoiceApiService {

    @POST("deposit/invoice/comment")
    suspend fun getDepositInvoiceComment(
        @HeaderMap headers: Map<String, String>,
        @Body request: DepositInvoiceCommentRequestApiEntity,
    ): Response<BaseResponseMessage>

    @Streaming
    @POST("deposit/invoice-file")
    suspend fun getDepositInvoiceFile(
        @HeaderMap headers: Map<String, String>,
        @Body request: DepositInvoiceFileRequestApiEntity,
    ): Response<ResponseBody>

    /**
     * Unlike the two calls above, this returns the parsed body directly, so a non-2xx status is
     * thrown as an exception rather than returned as a Response.
     */
    @POST("deposit/extended-invoice")
    suspend fun getDepositInvoiceList(
        @HeaderMap headers: Map<String, String>,
        @Body request: DepositInvoiceListRequestApiEntity,
    ): DepositInvoiceListResponseApiEntity
}
