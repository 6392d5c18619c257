package mobile.banking.rest.service.apiService

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface LoanApiService {
    /**
     * The contract of a loan request as a PDF file.
     */
    @GET("loan/contract-file")
    suspend fun getLoanContractFile(
        @HeaderMap headers: Map<String, String>,
        @Query("loanNumber") loanNumber: String
    ): Response<ResponseBody>
}
