/*
 * Asks the bank for a one-time code before a cheque transfer or a cheque return. Each call builds
 * its headers with headerMap from the application and returns the Retrofit Response unchanged, so
 * the caller checks status and body.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity
import mobile.banking.rest.entity.SendOTPDigitalChequeResponseEntity
import mobile.banking.rest.service.apiService.DigitalChequeApiService
import retrofit2.Response

/**
 * The one-time codes the bank sends before a cheque is transferred or given back.
 */
class OTPDigitalChequeRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalChequeApiService
) {

    /**
     * Both methods take the same request entity and differ only in the service endpoint they call.
     */
    suspend fun requestOTPTransferDigitalCheque(request: SendOTPDigitalChequeRequestEntity): Response<SendOTPDigitalChequeResponseEntity> =
        apiService.requestOTPChequeTransfer(headerMap(application), request)

    suspend fun requestOTPReturnDigitalCheque(request: SendOTPDigitalChequeRequestEntity): Response<SendOTPDigitalChequeResponseEntity> =
        apiService.requestOTPReturnCheque(headerMap(application), request)
}
