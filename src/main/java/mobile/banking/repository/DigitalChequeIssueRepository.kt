/*
 * Handles issuing a digital cheque and the receipts kept for issued cheques. Before issuing, the
 * caller can ask the bank about receivers and about a deposit's beneficiaries. issueDigitalCheque
 * then posts the cheque and may store a receipt through DigitalChequeIssueDao. The
 * BaseSayadLocalService members read and delete those stored receipts by passing straight to the
 * DAO. They are not suspend functions, so they run on whatever thread calls them.
 */
package mobile.banking.repository

import android.app.Application
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.dataSource.DigitalChequeIssueDataSource
import mobile.banking.database.dao.chakad.DigitalChequeIssueDao
import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.rest.entity.chakad.IssueDigitalChequeRequestEntity
import mobile.banking.rest.entity.chakad.IssueDigitalChequeResponseEntity
import mobile.banking.rest.entity.deposit.DepositBeneficiariesResponseEntity
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryResponseModel
import mobile.banking.rest.service.BaseSayadLocalService
import mobile.banking.rest.service.apiService.DigitalChequeIssueApiService
import mobile.banking.util.ChequeUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Issuing a digital cheque (its receivers and the deposit's signers asked of the bank first), and
 * the stored receipts of issued cheques in the app's Room database.
 */
class DigitalChequeIssueRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalChequeIssueApiService,
    private val dao: DigitalChequeIssueDao
) : BaseSayadLocalService<DigitalChequeIssueModelReport> {

    suspend fun receiversInquiry(request: SayadReceiversInquiryRequestEntity): Response<SayadReceiversInquiryResponseModel> =
        apiService.receiversInquiry(headerMap(application), request)

    /**
     * The body is built with org.json as {"depositNumber": ...}, not with Gson as in other
     * repositories.
     */
    suspend fun depositInquiryBeneficiaries(depositNumber: String): Response<DepositBeneficiariesResponseEntity> =
        apiService.depositInquiryBeneficiaries(
            headerMap(application),
            JSONObject().put("depositNumber", depositNumber).toString().toRequestBody("application/json".toMediaType())
        )

    /**
     * An issued cheque's receipt is kept where the bank keeps Chakad receipts on the device.
     */
    suspend fun issueDigitalCheque(request: IssueDigitalChequeRequestEntity): Response<IssueDigitalChequeResponseEntity> =
        apiService.issueDigitalCheque(headerMap(application), request).also { response ->
            val issued = response.body()
            // A receipt is stored only when three conditions hold: an HTTP success, a non-null
            // body, and ChequeUtil.hasChakadReceptionStore() returning true. A failed call or an
            // empty body leaves the database untouched, and the Response is returned through also
            // either way.
            if (response.isSuccessful && issued != null && ChequeUtil.hasChakadReceptionStore())
                // The row is built from the original request plus the timestamp the server put in
                // its answer.
                dao.insert(DigitalChequeIssueDataSource().prepareDataForInsert(request, issued.timestamp))
        }

    override fun selectAll(customerNumber: String): List<DigitalChequeIssueModelReport> = dao.selectAll(customerNumber)

    override fun delete(id: Int): Int = dao.delete(id)

    override fun deleteReportsByIds(ids: List<Int>): Int = dao.deleteReportsByIds(ids)

    override fun deleteAll(customerNumber: String): Int = dao.deleteAll(customerNumber)
}
