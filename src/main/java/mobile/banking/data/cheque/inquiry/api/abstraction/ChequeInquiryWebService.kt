/*
 * Declares two Retrofit suspend POST endpoints. Each takes a header map supplied by the caller and
 * a request body, and returns the parsed response body. A non-successful HTTP response surfaces as
 * a thrown exception, not as a returned value.
 */
package mobile.banking.data.cheque.inquiry.api.abstraction

import mobile.banking.data.cheque.inquiry.api.model.ChequeOwnerStatusRequestApiEntity
import mobile.banking.data.cheque.inquiry.api.model.ChequeOwnerStatusResponseApiEntity
import mobile.banking.data.cheque.inquiry.api.model.DibaRequestApiEntity
import mobile.banking.data.cheque.inquiry.api.model.DibaResponseApiEntity
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChequeInquiryWebService {
    /**
     * The paths are relative, so they resolve against whatever base URL the Retrofit instance is
     * built with.
     */
    @POST("pichak/inquiry-sayad-cheque-status")
    suspend fun inquiryDiba(
        @HeaderMap headers: Map<String, String>,
        @Body request: DibaRequestApiEntity,
    ): DibaResponseApiEntity

    @POST("pichak/owner-cheque-status")
    suspend fun inquiryChequeOwnerStatus(
        @HeaderMap headers: Map<String, String>,
        @Body request: ChequeOwnerStatusRequestApiEntity,
    ): ChequeOwnerStatusResponseApiEntity
}
