package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.service.apiService.LoanApiService
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Files of the customer's loan requests (the contract of an accepted request, as PDF).
 */
class LoanRepository @Inject constructor(
    private val application: Application,
    private val apiService: LoanApiService
) {

    suspend fun getLoanContractFile(loanNumber: String): Response<ResponseBody> =
        apiService.getLoanContractFile(headerMap(application), loanNumber)
}
