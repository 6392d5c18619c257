/*
 * Passes the customer's cheque agent calls to ChequeAgentApiService: listing the agents, adding
 * some and deleting some. Each call builds a fresh header map from the Application with headerMap
 * at the moment of the call. The Retrofit Response comes back unchanged, so status checks and
 * reading the body are left to the caller.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.AddAgentResponseEntity
import mobile.banking.rest.entity.AddAgentsRequestEntity
import mobile.banking.rest.entity.BeneficiaryAgentsResponseEntity
import mobile.banking.rest.entity.DeleteAgentsRequestEntity
import mobile.banking.rest.service.apiService.ChequeAgentApiService
import retrofit2.Response

/**
 * The customer's cheque agents: the people, by their identify codes, who may act on the customer's Sayad cheques.
 */
class ChequeAgentRepository @Inject constructor(
    private val application: Application,
    private val apiService: ChequeAgentApiService
) {

    suspend fun getBeneficiaryListService(): Response<BeneficiaryAgentsResponseEntity> =
        apiService.getBeneficiaryListService(headerMap(application))

    suspend fun addChequeAgentService(requestEntity: AddAgentsRequestEntity): Response<AddAgentResponseEntity> =
        apiService.addChequeAgentService(headerMap(application), requestEntity)

    /**
     * Deleting answers with the same AddAgentResponseEntity type that adding does, so callers can
     * read both results the same way.
     */
    suspend fun deleteChequeAgentService(requestEntity: DeleteAgentsRequestEntity): Response<AddAgentResponseEntity> =
        apiService.deleteChequeAgentService(headerMap(application), requestEntity)
}
