/*
 * Searches for a cheque by Sayad id or by series and serial, through the
 * PichakChequeConfirmApiService that ChequeInquiryModule provides.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.sayyad.SearchChequeRequestEntity
import mobile.banking.rest.entity.sayyad.SearchChequeResponseEntity
import mobile.banking.rest.service.apiService.PichakChequeConfirmApiService
import retrofit2.Response

/**
 * A cheque looked up by its Sayad id or by its series and serial.
 */
class InquirySayadIDAndSeriesSerialChequeRepository @Inject constructor(
    private val application: Application,
    private val apiService: PichakChequeConfirmApiService
) {

    /**
     * Which key the search uses rests in SearchChequeRequestEntity; this method only adds headers
     * and returns the Response as it is.
     */
    suspend fun searchChequeService(request: SearchChequeRequestEntity): Response<SearchChequeResponseEntity> =
        apiService.searchChequeService(headerMap(application), request)
}
