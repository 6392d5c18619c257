/*
 * Sends one advanced search request for digital cheques and returns Retrofit's raw Response,
 * leaving status and body checks to the caller.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkEntity
import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkResponse
import mobile.banking.rest.service.apiService.ChakadBaseApiService
import retrofit2.Response

/**
 * The search over the customer's digital cheques that every digital cheque screen starts from.
 */
class BaseDigitalChequeRepository @Inject constructor(
    private val application: Application,
    private val apiService: ChakadBaseApiService
) {

    /**
     * Headers are built from the application by headerMap on each call and sent with the request
     * unchanged.
     */
    suspend fun chequeAdvancedSearch(request: AdvancedDigitalChequeSearchNetworkEntity): Response<AdvancedDigitalChequeSearchNetworkResponse> =
        apiService.digitalChequeAdvancedSearch(headerMap(application), request)
}
