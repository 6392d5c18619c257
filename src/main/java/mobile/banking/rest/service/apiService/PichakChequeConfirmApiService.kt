/*
 * Retrofit endpoints for cheque search and confirmation: a search, a beneficiaries lookup, an
 * inquiry about one cheque, and a status change. Each takes the caller's headers through
 * @HeaderMap and returns a Response, so success checks and error bodies are left to the caller.
 * The search uses a v2 path, while the others use unversioned pichak paths. The beneficiaries
 * lookup is the only GET and carries no body.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.sayyad.PichakChangeChequeStatusResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeBeneficiariesResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeChangeStatusRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResponseEntity
import mobile.banking.rest.entity.sayyad.SearchChequeRequestEntity
import mobile.banking.rest.entity.sayyad.SearchChequeResponseEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PichakChequeConfirmApiService {
    /**
     * The typed search entity becomes the POST body via the configured converter, and the result
     * is its own SearchChequeResponseEntity.
     */
    @POST("pichak/v2/search-cheque")
    suspend fun searchChequeService(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: SearchChequeRequestEntity
    ): Response<SearchChequeResponseEntity>

    /****************************************************************************
     ****************************** Confirm Cheque ******************************
     ***************************************************************************/

    @GET("pichak/get-cheque-beneficiaries")
    suspend fun getChequeBeneficiaries(
        @HeaderMap headers: Map<String, String>
    ): Response<PichakChequeBeneficiariesResponseEntity>

    /**
     * Takes its own inquiry entity and returns a response type separate from the search result.
     */
    @POST("pichak/inquiry-cheque")
    suspend fun inquiryCheque(
        @HeaderMap headers: Map<String, String>,
        @Body pichakChequeInquiryRequestEntity: PichakChequeInquiryRequestEntity
    ): Response<PichakChequeInquiryResponseEntity>

    /**
     * Sends a PichakChequeChangeStatusRequestEntity. A rejected change appears as a non-successful
     * Response to handle, not an exception.
     */
    @POST("pichak/change-cheque-status")
    suspend fun changeChequeStatus(
        @HeaderMap headers: Map<String, String>,
        @Body chequeChangeRequest: PichakChequeChangeStatusRequestEntity
    ): Response<PichakChangeChequeStatusResponseEntity>
}
