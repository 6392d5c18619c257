package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.BouncedChequesResponseEntity
import mobile.banking.rest.service.apiService.InquiryBouncedChequesApiService
import retrofit2.Response

/**
 * The logged-in customer's bounced cheques, as the bank's central cheque register holds them.
 */
class InquiryBouncedChequeRepository @Inject constructor(
    private val application: Application,
    private val apiService: InquiryBouncedChequesApiService
) {

    suspend fun getBouncedChequesList(): Response<BouncedChequesResponseEntity> =
        apiService.getBouncedChequesList(headerMap(application))
}
