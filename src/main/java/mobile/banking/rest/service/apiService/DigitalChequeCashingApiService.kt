/*
 * Declares the digital cheque cashing endpoints: a cashing-status inquiry, the cash request
 * itself, and a pichak cheque inquiry. All are suspend POSTs that return a Response.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.BaseResponseMessage
import mobile.banking.rest.entity.chakad.CashingDigitalChequeNetworkRequestEntity
import mobile.banking.rest.entity.chakad.InquiryCashingDigitalChequeNetworkResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResponseEntity

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DigitalChequeCashingApiService {

    /**
     * The sayadId is a raw RequestBody sent unchanged, so the caller decides its format and media
     * type.
     */
    @POST("chakad/inquiry/cashing-status")
    suspend fun inquiryCashingStatus(
        @HeaderMap headers: Map<String, String>,
        @Body sayadId: RequestBody
    ): Response<InquiryCashingDigitalChequeNetworkResponseEntity>

    /**
     * The body type is nullable, so a successful Response may carry no message and callers must
     * handle null.
     */
    @POST("chakad/cash-cheque")
    suspend fun cashCheque(
        @HeaderMap headers: Map<String, String>,
        @Body cashingDigitalChequeNetworkRequest: CashingDigitalChequeNetworkRequestEntity
    ): Response<BaseResponseMessage?>

    @POST("pichak/inquiry-cheque")
    suspend fun inquiryCheque(
        @HeaderMap headers: Map<String, String>,
        @Body pichakChequeInquiryRequestEntity: PichakChequeInquiryRequestEntity
    ): Response<PichakChequeInquiryResponseEntity>

}
