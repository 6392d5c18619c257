/*
 * Declares the cheque agent endpoints: adding and deleting agents by POST, and reading the
 * beneficiary list by GET. Add and delete share AddAgentResponseEntity as their result type, so
 * code that reads one result can read the other.
 */
package mobile.banking.rest.service.apiService

import mobile.banking.rest.entity.AddAgentResponseEntity
import mobile.banking.rest.entity.AddAgentsRequestEntity
import mobile.banking.rest.entity.BeneficiaryAgentsResponseEntity
import mobile.banking.rest.entity.DeleteAgentsRequestEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChequeAgentApiService {

    @POST("pichak/agent/add")
    suspend fun addChequeAgentService(
        @HeaderMap headers: Map<String, String>,
        @Body addAgentsRequestEntity: AddAgentsRequestEntity
    ): Response<AddAgentResponseEntity>

    @POST("pichak/agent/delete")
    suspend fun deleteChequeAgentService(
        @HeaderMap headers: Map<String, String>,
        @Body deleteAgentsRequestEntity: DeleteAgentsRequestEntity
    ): Response<AddAgentResponseEntity>

    /**
     * Sends headers only; there is no body or query to narrow the list.
     */
    @GET("pichak/agent/get-beneficiary")
    suspend fun getBeneficiaryListService(
        @HeaderMap headers: Map<String, String>,
    ): Response<BeneficiaryAgentsResponseEntity>

}
