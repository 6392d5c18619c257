package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.SamatLoansInquiryResponseModel
import mobile.banking.rest.service.apiService.SamatApiService
import retrofit2.Response

/**
 * The logged-in customer's loans at every bank, as the credit bureau (Samat) holds them.
 */
class SamatLoanRepository @Inject constructor(
    private val application: Application,
    private val apiService: SamatApiService
) {

    suspend fun getSamatLoansInquiry(): Response<SamatLoansInquiryResponseModel> =
        apiService.getSamatLoansInquiry(headerMap(application))
}
