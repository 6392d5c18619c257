/*
 * Covers transfers out of the customer's digital account. An inquiry first checks the destination:
 * either another digital account by mobile number or a deposit by number. A confirm call then
 * makes the transfer. The confirm calls send amount, destination and description as a flat JSON
 * object built by body, with every value a string.
 */
package mobile.banking.repository

import android.app.Application
import com.google.gson.Gson
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.DigitalToDepositInquiryResponseModel
import mobile.banking.rest.entity.DigitalToDigitalInquiryResponseModel
import mobile.banking.rest.entity.FromDigitalTransferConfirmResponse
import mobile.banking.rest.service.apiService.DigitalApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Transfers from the customer's digital account: the destination's inquiry (a digital account by its mobile number,
 * or a deposit) and the transfer to it.
 */
class FromDigitalRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalApiService
) {

    suspend fun getDigitalToDigitalInquiry(mobileNumber: String): Response<DigitalToDigitalInquiryResponseModel> =
        apiService.getDigitalToDigitalInquiry(headerMap(application), mobileNumber)

    suspend fun getDigitalToDepositInquiry(depositNumber: String): Response<DigitalToDepositInquiryResponseModel> =
        apiService.getDigitalToDepositInquiry(headerMap(application), depositNumber)

    /**
     * The destination key here is destinationPodUserId, so a body looks like
     * {"amount":"5000","destinationPodUserId":"...","description":"..."}.
     */
    suspend fun confirmDigitalToDigital(amount: String, destinationPodUserId: String, description: String): Response<FromDigitalTransferConfirmResponse> =
        apiService.confirmDigitalToDigital(
            headerMap(application),
            body(mapOf("amount" to amount, "destinationPodUserId" to destinationPodUserId, "description" to description))
        )

    /**
     * Here the destinationDeposit parameter is sent under the key destinationDepositNumber.
     */
    suspend fun confirmDigitalToDeposit(amount: String, destinationDeposit: String, description: String): Response<FromDigitalTransferConfirmResponse> =
        apiService.confirmDigitalToDeposit(
            headerMap(application),
            body(mapOf("amount" to amount, "destinationDepositNumber" to destinationDeposit, "description" to description))
        )

    /**
     * Serialises the map with a new Gson each time, so the amount stays a JSON string, for example
     * "5000", not a number.
     */
    private fun body(fields: Map<String, String>): RequestBody =
        Gson().toJson(fields).toRequestBody("application/json; charset=utf-8".toMediaType())
}
