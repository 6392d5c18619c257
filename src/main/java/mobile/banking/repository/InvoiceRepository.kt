/*
 * Handles a deposit's statement through DepositInvoiceApiService: the list of lines, the statement
 * file and a note on a line. Headers are built from the Application at each call.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.invoice.deposit.api.abstraction.DepositInvoiceApiService
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceCommentRequestApiEntity
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceFileRequestApiEntity
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceListRequestApiEntity
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceListResponseApiEntity
import mobile.banking.data.util.headerMap
import mobile.banking.rest.BaseResponseMessage
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A deposit's statement, its report file and the notes on its lines.
 */
class InvoiceRepository @Inject constructor(
    private val application: Application,
    private val apiService: DepositInvoiceApiService
) {

    /**
     * Unlike the other two methods, this returns the parsed body directly rather than a Response.
     * A failed HTTP status therefore surfaces as an exception thrown by Retrofit.
     */
    suspend fun getDepositInvoiceList(request: DepositInvoiceListRequestApiEntity): DepositInvoiceListResponseApiEntity =
        apiService.getDepositInvoiceList(headerMap(application), request)

    suspend fun getFile(request: DepositInvoiceFileRequestApiEntity): Response<ResponseBody> =
        apiService.getDepositInvoiceFile(headerMap(application), request)

    /**
     * The service's answer is cast to Response<BaseResponseMessage?>. The unchecked-cast warning
     * is suppressed because generic types are erased at run time.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun setInvoiceComment(request: DepositInvoiceCommentRequestApiEntity): Response<BaseResponseMessage?> =
        apiService.getDepositInvoiceComment(headerMap(application), request) as Response<BaseResponseMessage?>
}
