/*
 * Mirrors the destination-IBAN notebook service for saved other loans, under the notebook/loan
 * path: a GET lists them, and POSTs add, update, delete one or delete a group. Every method
 * suspends and takes the caller's header map, and each POST carries its request entity as the
 * body. A failed HTTP status surfaces as a thrown exception rather than as a return value.
 */
package mobile.banking.data.notebook.otherloan.api.abstraction

import mobile.banking.data.notebook.otherloan.api.model.OtherLoanAddRequestApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanAddResponseApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanListResponseApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanUpdateRequestApiEntity
import mobile.banking.rest.entity.BaseResponseMessage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The Retrofit API service for fetching the list of saved other loans and submit the add request.
 */
interface OtherLoanWebService {
    @GET("notebook/loan/list")
    suspend fun getOtherLoanList(
        @HeaderMap headers: Map<String, String>
    ): OtherLoanListResponseApiEntity

    /**
     * Add is the only POST that decodes into its own response type.
     */
    @POST("notebook/loan/add")
    suspend fun addOtherLoan(
        @HeaderMap headers: Map<String, String>,
        @Body request: OtherLoanAddRequestApiEntity
    ): OtherLoanAddResponseApiEntity

    @POST("notebook/loan/update")
    suspend fun updateOtherLoan(
        @HeaderMap headers: Map<String, String>,
        @Body request: OtherLoanUpdateRequestApiEntity
    ): BaseResponseMessage

    @POST("notebook/loan/delete")
    suspend fun deleteSingleOtherLoan(
        @HeaderMap headers: Map<String, String>,
        @Body request: OtherLoanSingleDeleteRequestApiEntity
    ): BaseResponseMessage

    /**
     * Group deletion uses a separate path and request entity from the single delete at
     * notebook/loan/delete, so the two are not interchangeable.
     */
    @POST("notebook/loan/group-deletion")
    suspend fun deleteMultipleOtherLoan(
        @HeaderMap headers: Map<String, String>,
        @Body request: OtherLoanMultipleDeleteRequestApiEntity
    ): BaseResponseMessage
}
