/*
 * Serves the digital cheque cashing flow on DigitalChequeCashingApiService: look up a cheque by
 * Sayad id, cash it, then ask how the cashing stands. Each call sends headers built at call time
 * and returns the Retrofit Response untouched. The three requests are shaped differently, ranging
 * from a typed entity list to a hand-built JSON body.
 */
package mobile.banking.repository

import android.app.Application
import com.google.gson.Gson
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.BaseResponseMessage
import mobile.banking.rest.entity.chakad.CashingDigitalChequeNetworkRequestEntity
import mobile.banking.rest.entity.chakad.InquiryCashingDigitalChequeNetworkResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResponseEntity
import mobile.banking.rest.service.apiService.DigitalChequeCashingApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Cashing a digital cheque: the cheque's inquiry, its cashing into a deposit and how that cashing stands.
 */
class DigitalChequeCashingRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalChequeCashingApiService
) {

    /**
     * A single Sayad id is sent as a one-element list of PichakChequeInquiryEntity whose second
     * field is null. A null id is passed through as it is.
     */
    suspend fun inquiryCheque(sayadId: String?): Response<PichakChequeInquiryResponseEntity> =
        apiService.inquiryCheque(
            headerMap(application), PichakChequeInquiryRequestEntity(arrayListOf(PichakChequeInquiryEntity(sayadId, null)))
        )

    suspend fun cashCheque(request: CashingDigitalChequeNetworkRequestEntity): Response<BaseResponseMessage?> =
        apiService.cashCheque(headerMap(application), request)

    /**
     * The body is built by hand as {"sayadId": ...} JSON with a UTF-8 charset, instead of a
     * request entity.
     */
    suspend fun inquiryCashingStatus(sayadId: String): Response<InquiryCashingDigitalChequeNetworkResponseEntity> =
        apiService.inquiryCashingStatus(
            headerMap(application),
            Gson().toJson(mapOf("sayadId" to sayadId)).toRequestBody("application/json; charset=utf-8".toMediaType())
        )
}
