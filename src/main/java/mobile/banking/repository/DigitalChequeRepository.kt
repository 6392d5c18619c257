/*
 * Forwards the digital cheque book calls to DigitalChequeApiService in two groups. The first is
 * the customer's activation: inquire, activate, deactivate and refresh the profile. The second is
 * the cheque books themselves: register, report and cancel, each in an online and an offline form.
 * Every method builds the header map from the Application at call time and returns the Retrofit
 * Response as it is.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.ActivationDigitalCheque
import mobile.banking.rest.entity.ActivationInquiryResponseEntity
import mobile.banking.rest.entity.CancelIssueChequeBookRequestEntity
import mobile.banking.rest.entity.CancelIssueChequeBookResponseEntity
import mobile.banking.rest.entity.CancelOfflineIssueChequeBookRequestEntity
import mobile.banking.rest.entity.DeactivationDigitalChequeResponseEntity
import mobile.banking.rest.entity.OfflineRegisterDigitalChequeRequestEntity
import mobile.banking.rest.entity.OfflineRegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.RegisterDigitalChequeRequestEntity
import mobile.banking.rest.entity.RegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.ReportDigitalChequeBookRequestEntity
import mobile.banking.rest.entity.ReportDigitalChequeBookResponseEntity
import mobile.banking.rest.entity.ReportOfflineDigitalChequeBookRequestEntity
import mobile.banking.rest.entity.ReportOfflineDigitalChequeBookResponseEntity
import mobile.banking.rest.service.apiService.DigitalChequeApiService
import retrofit2.Response

/**
 * The customer's digital cheque profile (activation) and the digital cheque books: register, report, cancel.
 */
class DigitalChequeRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalChequeApiService
) {

    /**
     * Asks whether the customer's digital cheque profile is active; it sends nothing beyond the
     * headers.
     */
    suspend fun activationInquiryDigitalChequeBook(): Response<ActivationInquiryResponseEntity> =
        apiService.activationInquiryDigitalChequeBook(headerMap(application))

    suspend fun activationDigitalChequeBook(): Response<ActivationDigitalCheque> =
        apiService.activationDigitalChequeBook(headerMap(application))

    suspend fun deactivationDigitalChequeBook(): Response<DeactivationDigitalChequeResponseEntity> =
        apiService.deactivationDigitalChequeBook(headerMap(application))

    /**
     * Calls the service's updateProfile and answers with the same ActivationDigitalCheque type
     * that activation returns.
     */
    suspend fun updateUserProfile(): Response<ActivationDigitalCheque> =
        apiService.updateProfile(headerMap(application))

    suspend fun registerDigitalChequeBook(request: RegisterDigitalChequeRequestEntity): Response<RegisterDigitalChequeResponseEntity> =
        apiService.registerDigitalChequeBook(headerMap(application), request)

    /**
     * The offline register and report calls take their own request and response types. The offline
     * cancel, however, shares its answer type with the online cancel.
     */
    suspend fun offlineRegisterDigitalChequeBook(request: OfflineRegisterDigitalChequeRequestEntity): Response<OfflineRegisterDigitalChequeResponseEntity> =
        apiService.offlineRegisterDigitalChequeBook(headerMap(application), request)

    suspend fun getDigitalChequeBookReport(request: ReportDigitalChequeBookRequestEntity): Response<ReportDigitalChequeBookResponseEntity> =
        apiService.getDigitalChequeBookReport(headerMap(application), request)

    suspend fun getOfflineDigitalChequeBookReport(request: ReportOfflineDigitalChequeBookRequestEntity): Response<ReportOfflineDigitalChequeBookResponseEntity> =
        apiService.getOfflineDigitalChequeBookReport(headerMap(application), request)

    /**
     * Only the request code is taken, and it may be null; it is wrapped into
     * CancelIssueChequeBookRequestEntity here.
     */
    suspend fun cancelIssueDigitalChequeBook(requestCode: String?): Response<CancelIssueChequeBookResponseEntity> =
        apiService.cancelIssueDigitalChequeBook(headerMap(application), CancelIssueChequeBookRequestEntity(requestCode))

    /**
     * The offline cancel is keyed by a nullable Long unique number instead of a request code, and
     * is wrapped into CancelOfflineIssueChequeBookRequestEntity.
     */
    suspend fun cancelOfflineIssueDigitalChequeBook(uniqueNumber: Long?): Response<CancelIssueChequeBookResponseEntity> =
        apiService.cancelOfflineIssueDigitalChequeBook(headerMap(application), CancelOfflineIssueChequeBookRequestEntity(uniqueNumber))
}
