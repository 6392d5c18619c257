/*
 * Sends a PIN change request to one of two endpoints, one for each PIN, and returns the raw
 * Response.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.ChangePinRequestEntity
import mobile.banking.rest.entity.ChangePinResponseEntity
import mobile.banking.rest.service.apiService.ChangePinCardApiService
import retrofit2.Response

/**
 * Changes a card's first or second PIN.
 */
class ChangePinCardRepository @Inject constructor(
    private val application: Application,
    private val apiService: ChangePinCardApiService
) {

    /**
     * Both methods take the same request type and differ only in the service method they call.
     */
    suspend fun changeFirstPinCard(request: ChangePinRequestEntity): Response<ChangePinResponseEntity> =
        apiService.changeFirstPinService(headerMap(application), request)

    suspend fun changeSecondPinCard(request: ChangePinRequestEntity): Response<ChangePinResponseEntity> =
        apiService.changeSecondPinService(headerMap(application), request)
}
