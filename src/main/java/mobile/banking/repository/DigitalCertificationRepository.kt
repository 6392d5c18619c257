/*
 * Wraps DigitalCertificateApiService for the customer's digital certificate: asking whether one
 * exists for a device, requesting one, and deleting it. The return types are inferred from the
 * service methods, and each call builds headers from the Application at call time.
 */
package mobile.banking.repository

import android.app.Application

import javax.inject.Inject

import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.DeviceIDRequestEntity
import mobile.banking.rest.entity.DigitalCertificateRequestEntity
import mobile.banking.rest.service.apiService.DigitalCertificateApiService

/**
 * The customer's digital certificate: whether one exists, a new one, revoking it.
 */
class DigitalCertificationRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalCertificateApiService
) {

    /**
     * The bare device id is wrapped in DeviceIDRequestEntity before sending.
     */
    suspend fun digitalCertificateExistenceInquiry(deviceId: String) =
        apiService.digitalCertificateExistenceInquiry(headerMap(application), DeviceIDRequestEntity(deviceId))

    suspend fun digitalCertificateRequest(request: DigitalCertificateRequestEntity) =
        apiService.digitalCertificateRequest(headerMap(application), request)

    suspend fun deleteDigitalCertificate() =
        apiService.deleteDigitalCertificate(headerMap(application))
}
