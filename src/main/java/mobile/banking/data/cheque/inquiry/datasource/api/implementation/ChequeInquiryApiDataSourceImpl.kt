/*
 * Implements the cheque inquiry data source by passing each request unchanged to
 * ChequeInquiryWebService.
 */
package mobile.banking.data.cheque.inquiry.datasource.api.implementation

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.cheque.inquiry.api.abstraction.ChequeInquiryWebService
import mobile.banking.data.cheque.inquiry.api.model.ChequeOwnerStatusRequestApiEntity
import mobile.banking.data.cheque.inquiry.api.model.DibaRequestApiEntity
import mobile.banking.data.cheque.inquiry.datasource.api.abstraction.ChequeInquiryApiDataSource
import mobile.banking.data.util.headerMap

/**
 * The cheque inquiries asked of the bank with the session's headers.
 */
class ChequeInquiryApiDataSourceImpl @Inject constructor(
    private val application: Application,
    private val webService: ChequeInquiryWebService,
) : ChequeInquiryApiDataSource {
    /**
     * The headers are built anew from the application on every call, so each request carries the
     * session's current values.
     */
    override suspend fun inquiryDiba(request: DibaRequestApiEntity) =
        webService.inquiryDiba(headerMap(application), request)

    /**
     * The request entity goes out as it is; any error from the web service reaches the caller
     * unhandled here.
     */
    override suspend fun inquiryChequeOwnerStatus(request: ChequeOwnerStatusRequestApiEntity) =
        webService.inquiryChequeOwnerStatus(headerMap(application), request)
}
