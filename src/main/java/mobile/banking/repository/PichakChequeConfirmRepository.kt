package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.database.AppDatabase
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.rest.entity.sayyad.PichakChequeChangeStatusRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryRequestEntity
import mobile.banking.rest.service.apiService.PichakChequeConfirmApiService

/**
 * The Pichak confirmation of a received cheque: the customer's agents, the cheque's inquiry, its
 * acceptance or rejection, and the receipt kept on the device.
 */
class PichakChequeConfirmRepository @Inject constructor(
    private val application: Application,
    private val apiService: PichakChequeConfirmApiService,
    private val database: AppDatabase
) {

    suspend fun getChequeBeneficiaries() = apiService.getChequeBeneficiaries(headerMap(application))

    suspend fun inquiryCheque(request: PichakChequeInquiryRequestEntity) =
        apiService.inquiryCheque(headerMap(application), request)

    suspend fun changeChequeStatus(request: PichakChequeChangeStatusRequestEntity) =
        apiService.changeChequeStatus(headerMap(application), request)

    fun insert(report: PichakChequeConfirmReport) = database.sayadConfirmDao().insert(report)
}
