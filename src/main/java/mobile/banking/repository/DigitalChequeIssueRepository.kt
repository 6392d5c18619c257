package mobile.banking.repository

import android.app.Application
import com.google.gson.Gson
import javax.inject.Inject
import mobile.banking.data.util.headerMap
import mobile.banking.rest.entity.chakad.IssueDigitalChequeRequestEntity
import mobile.banking.rest.entity.chakad.IssueDigitalChequeResponseEntity
import mobile.banking.rest.entity.deposit.DepositBeneficiariesResponseEntity
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryResponseModel
import mobile.banking.rest.service.apiService.DigitalChequeIssueApiService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Issuing a digital cheque: its receivers' inquiry, the signers of the source deposit and the issue itself.
 */
class DigitalChequeIssueRepository @Inject constructor(
    private val application: Application,
    private val apiService: DigitalChequeIssueApiService
) {

    suspend fun receiversInquiry(request: SayadReceiversInquiryRequestEntity): Response<SayadReceiversInquiryResponseModel> =
        apiService.receiversInquiry(headerMap(application), request)

    suspend fun depositInquiryBeneficiaries(depositNumber: String): Response<DepositBeneficiariesResponseEntity> =
        apiService.depositInquiryBeneficiaries(
            headerMap(application),
            Gson().toJson(mapOf("depositNumber" to depositNumber)).toRequestBody("application/json; charset=utf-8".toMediaType())
        )

    suspend fun issueDigitalCheque(request: IssueDigitalChequeRequestEntity): Response<IssueDigitalChequeResponseEntity> =
        apiService.issueDigitalCheque(headerMap(application), request)
}
