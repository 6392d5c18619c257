/*
 * Sends a digital cheque revoke request and asks for its status through
 * DigitalChequeRevokeApiService. Each call uses headers built at call time and returns the
 * Retrofit Response unchanged.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.chakad.RevokeChequeRequestEntity
import mobile.banking.rest.entity.chakad.RevokeChequeResponseEntity
import mobile.banking.rest.entity.chakad.RevokingStatusRequestEntity
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity
import mobile.banking.rest.service.apiService.DigitalChequeRevokeApiService
import retrofit2.Response

/**
 * Revoking a digital cheque and asking how its revoking stands.
 */
class DigitalChequeRevokeRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalChequeRevokeApiService
) {

    /**
     * This maps to the service method requestRevokeChequeService, whose name differs from this
     * method's.
     */
    suspend fun requestDigitalChequeRevoke(requestModel: RevokeChequeRequestEntity): Response<RevokeChequeResponseEntity> =
        apiService.requestRevokeChequeService(headerMap(application), requestModel)

    /**
     * The status is a separate call with its own request entity, so the outcome is read from here
     * rather than from the revoke answer's type.
     */
    suspend fun requestRevokingStatus(requestModel: RevokingStatusRequestEntity): Response<RevokingStatusResponseEntity> =
        apiService.requestRevokingStatus(headerMap(application), requestModel)
}
