/*
 * Drives the preview step of a Sayad cheque transfer. Display getters read signers, receivers and
 * Sheba from the inherited transferModel, and read cheque details from an inquiry response
 * supplied through setInquiryResponse, formatting amounts and dates. handleOk sends the model's
 * JSON payload through SayadChequeTransferService. On success it saves a receipt, resets the model
 * and publishes the result; on failure it publishes the error string. requestOTPDigitalCheque runs
 * on an IO coroutine and posts loading, then success or error, to a LiveData. setInquiryResponse
 * should come before the getters and before a successful send, because saveReceipt also reads
 * inquiryResponse.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.os.Parcel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.dataSource.SayadChequeTransferDataSource
import mobile.banking.domain.common.zone.util.isOnlyDigits
import mobile.banking.repository.OTPDigitalChequeRepository
import mobile.banking.repository.SayadChequeTransferLocalRepository
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity
import mobile.banking.rest.entity.SendOTPDigitalChequeResponseEntity
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.entity.sayyad.SayadChequeTransferResponseModel
import mobile.banking.rest.entity.sayyad.SayadReceiverModel
import mobile.banking.rest.service.IResultCallback
import mobile.banking.rest.service.SayadChequeTransferService
import mobile.banking.util.ChequeUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil

@HiltViewModel
class SayadChequeTransferPreviewViewModel @Inject constructor(
    private val application: Application,
    private var otpDigitalChequeRepository: OTPDigitalChequeRepository,
    private val localRepository: SayadChequeTransferLocalRepository
) : SayadTransferLevel1ViewModel(application) {

    fun getSigners(): ArrayList<SayadReceiverModel> {
        return transferModel.signers
    }

    fun getReceivers(): ArrayList<SayadReceiverModel> {
        return transferModel.receivers
    }

    /**
     * A null Sheba is turned into an empty string, so display code always gets a non-null value.
     */
    override fun getShebaNumber(): String {
        return if (transferModel.shebaNumber != null)
            transferModel.shebaNumber
        else
            ""
    }

    override fun isShowBankName(): Boolean = true

    override fun handleOk() {
        try {
            val receiver: IResultCallback<SayadChequeTransferResponseModel, String> =
                object : IResultCallback<SayadChequeTransferResponseModel, String> {
                    // Steps run in this order: the receipt is built from transferModel before
                    // resetModel clears it, and the success state is set before the progress
                    // dialog is hidden.
                    override fun onSuccess(result: SayadChequeTransferResponseModel) {
                        try {
                            saveReceipt(result.timestamp)
                            resetModel()
                            setSuccessResponse(result)
                            setShowProgressDialog(false)
                        } catch (ex: Exception) {
                            Log.e(
                                javaClass.simpleName + " :onFailed",
                                ex.javaClass.name + ": " + ex.message
                            )
                        }
                    }

                    override fun onFailed(result: String) {
                        try {
                            setErrorString(result)
                            setShowProgressDialog(false)
                        } catch (ex: Exception) {
                            Log.e(
                                javaClass.simpleName + " :onFailed",
                                ex.javaClass.name + ": " + ex.message
                            )
                        }
                    }

                    // These Parcel-related members are required by the callback interface; the
                    // anonymous callback has no fields, so nothing is written.
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, i: Int) {}
                }

            // The dialog is shown before the request starts, and each callback path hides it
            // again.
            setShowProgressDialog(true)
            val requester = SayadChequeTransferService(application)
            requester.send(transferModel.messagePayloadAsJSON, receiver)
        } catch (ex: Exception) {
            Log.e(javaClass.simpleName + " :onFailed", ex.javaClass.name + ": " + ex.message)
        }
    }

    /**
     * Keeps the receipt of the transfer just sent (where receipts are kept), before the model is
     * reset.
     */
    private fun saveReceipt(timestamp: Long) {
        // Nothing is stored unless ChequeUtil reports a receipt store.
        if (ChequeUtil.hasSayadReceptionStore()) {
            // The report is built here, synchronously, so it still reflects the transfer. Only the
            // database insert is deferred to the IO coroutine.
            val report = SayadChequeTransferDataSource(application).prepareDataForInsert(transferModel, inquiryResponse, timestamp)
            viewModelScope.launch(coroutineContextIO()) { localRepository.insert(report) }
        }
    }

    fun setOTP(otp: String?) {
        transferModel.otp = otp
    }

    /**
     * Results are posted from a background coroutine, which is why postValue is used. Callers
     * observe this through getRequestOTPResponseLiveData.
     */
    private val otpRequestLiveData = SingleLiveEvent<Resource<SendOTPDigitalChequeResponseEntity>>()

    /**
     * A null request skips the repository call, leaves response null, and falls through to the
     * else branch with no error body. The observer then receives the generic server_error message
     * with code 403.
     */
    fun requestOTPDigitalCheque(otpDigitalChequeRequestEntity: SendOTPDigitalChequeRequestEntity?) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                otpRequestLiveData.postValue(Resource.loading())
                val response =
                    otpDigitalChequeRequestEntity?.let {
                        otpDigitalChequeRepository.requestOTPTransferDigitalCheque(
                            it
                        )
                    }
                if (response != null && response.isSuccessful) {
                    // A successful response with a null body is reported as the generic
                    // server_error.
                    response.body()?.let { result ->
                        otpRequestLiveData.postValue(Resource.success(result))
                    } ?: otpRequestLiveData.postValue(
                        Resource.error(
                            ErrorResponseMessage(
                                application.getString(R.string.server_error),
                                403,
                                System.currentTimeMillis()
                            )
                        )
                    )
                } else {
                    val gson = GsonBuilder().create()
                    // An error body is parsed as ErrorResponseMessage JSON. If parsing throws or
                    // yields null, the catch block posts the generic message instead.
                    val message = if (response?.errorBody() != null) {
                        gson.fromJson(
                            response.errorBody()?.string(),
                            ErrorResponseMessage::class.java
                        )!!
                    } else {
                        ErrorResponseMessage(
                            application.getString(R.string.server_error),
                            403,
                            System.currentTimeMillis()
                        )
                    }
                    otpRequestLiveData.postValue(
                        Resource.error(
                            message
                        )
                    )
                }
            } catch (th: Exception) {
                // Every exception in this block, including a failed error-body parse, maps to the
                // same server_error message with code 403.
                val message = ErrorResponseMessage(
                    application.getString(R.string.server_error),
                    403,
                    System.currentTimeMillis()
                )
                otpRequestLiveData.postValue(Resource.error(message))

                Log.e(null, "${th.javaClass.name}: ${th.message}")
            }
        }
    }

    /**
     * Starts as a default-constructed response until setInquiryResponse replaces it.
     */
    private var inquiryResponse: SayadChequeInquiryResponseModel = SayadChequeInquiryResponseModel()

    fun setInquiryResponse(inquiryResponse: SayadChequeInquiryResponseModel) {
        this.inquiryResponse = inquiryResponse
    }

    override fun getAmount(): String {
        // A null amount becomes an empty string before comma formatting.
        return TextUtil.getCommaSeparatedValue(inquiryResponse.chequeInfo.amount ?: "")
    }

    override fun getSerialNo(): String {
        return inquiryResponse.chequeInfo.serialNo ?: ""

    }

    override fun getSeriesNo(): String {
        // Example: seriesNo "12" and serial "345" give "12/345". If either part is null or empty,
        // the result is empty.
        return if (inquiryResponse.chequeInfo.seriesNo.isNullOrEmpty() || serialNo.isNullOrEmpty()) {
            ""
        } else inquiryResponse.chequeInfo.seriesNo + "/" + serialNo
    }

    override fun getChequeType(): String {
        return inquiryResponse.chequeInfo.chequeMediaStr ?: ""
    }

    override fun getExpDate(): String {
        return convertDate(inquiryResponse.chequeInfo.dueDate ?: "")
    }

    override fun getIssueDate(): String {
        return convertDate(inquiryResponse.chequeInfo.issueDate ?: "")
    }

    override fun getGuaranteeStatusStr(): String {
        return inquiryResponse.chequeInfo.guaranteeStatusStr ?: ""

    }

    // Formats an all-digit yyyyMMdd value as yyyy/MM/dd; anything else becomes empty
    private fun convertDate(value: String): String {
        // At least 8 characters are required so that substring(6, 8) stays in range. Digits after
        // the eighth are ignored, so "1234567890" becomes "1234/56/78".
        return if (!value.isNullOrEmpty() && value.isOnlyDigits() && value.length > 7) {
            val year = value.substring(0, 4)
            val month = value.substring(4, 6)
            val day = value.substring(6, 8)
            "$year/$month/$day"
        } else {
            ""
        }
    }

    override fun checkExpiration(): Boolean {
        return true
    }

    fun getRequestOTPResponseLiveData():
            SingleLiveEvent<Resource<SendOTPDigitalChequeResponseEntity>> {
        return otpRequestLiveData
    }

    override fun shouldCheckBabat(): Boolean {
        return true
    }

    override fun isCheckBabat(): Boolean {
        // The babat check is turned off when the reason name still equals the cheque_babat
        // resource text.
        return super.isCheckBabat() && reasonName != application.getString(R.string.cheque_babat)
    }

}
