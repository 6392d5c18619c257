/*
 * Requests the transfer one-time code from PostLoginApiService, with headers that headerMap builds
 * from the application on each call. The Retrofit Response is returned as is, so a failed status
 * reaches the caller unchanged.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.TransferOtpRequestEntity
import mobile.banking.rest.entity.TransferOtpResponse
import mobile.banking.rest.service.apiService.PostLoginApiService
import retrofit2.Response

/**
 * The one-time code of a transfer, texted to the customer's mobile number.
 */
class OtpTransferRepository @Inject constructor(
    private val application: Application,
    private val apiService: PostLoginApiService
) {

    suspend fun getTransferOtp(request: TransferOtpRequestEntity): Response<TransferOtpResponse> =
        apiService.getOtpTransferCode(headerMap(application), request)
}
