/*
 * Joins two sources. Three suspend calls go to PichakChequeConfirmApiService, each with freshly
 * built headerMap headers, and return raw Retrofit Responses. The other methods pass straight
 * through to SayadConfirmDao and fill the BaseSayadLocalService contract, so code written against
 * that interface lists and deletes confirm receipts the same way as the other Sayad receipt
 * stores. insert is outside the interface and can only be reached on this class.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.database.dao.sayad.SayadConfirmDao
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.rest.entity.sayyad.PichakChangeChequeStatusResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeBeneficiariesResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeChangeStatusRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResponseEntity
import mobile.banking.rest.service.BaseSayadLocalService
import mobile.banking.rest.service.apiService.PichakChequeConfirmApiService
import retrofit2.Response

/**
 * Confirming (accepting or rejecting) a received Sayad cheque, and the stored receipts of these
 * confirmations in the app's Room database.
 */
class PichakChequeConfirmRepository @Inject constructor(
    private val application: Application,
    private val apiService: PichakChequeConfirmApiService,
    private val dao: SayadConfirmDao
) : BaseSayadLocalService<PichakChequeConfirmReport> {

    suspend fun getChequeBeneficiaries(): Response<PichakChequeBeneficiariesResponseEntity> =
        apiService.getChequeBeneficiaries(headerMap(application))

    suspend fun inquiryCheque(requestEntity: PichakChequeInquiryRequestEntity): Response<PichakChequeInquiryResponseEntity> =
        apiService.inquiryCheque(headerMap(application), requestEntity)

    suspend fun changeChequeStatus(requestEntity: PichakChequeChangeStatusRequestEntity): Response<PichakChangeChequeStatusResponseEntity> =
        apiService.changeChequeStatus(headerMap(application), requestEntity)

    /**
     * The Long from the DAO is passed back untouched, and this class adds no check of its own.
     */
    fun insert(report: PichakChequeConfirmReport): Long = dao.insert(report)

    /**
     * selectAll and deleteAll hand the customer number to the DAO, which does the filtering;
     * delete and deleteReportsByIds go by row id alone.
     */
    override fun selectAll(customerNumber: String): List<PichakChequeConfirmReport> = dao.selectAll(customerNumber)

    override fun delete(id: Int): Int = dao.delete(id)

    override fun deleteReportsByIds(ids: List<Int>): Int = dao.deleteReportsByIds(ids)

    override fun deleteAll(customerNumber: String): Int = dao.deleteAll(customerNumber)
}
