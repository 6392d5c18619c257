/*
 * Backs the preview step of giving a Sayad cheque back: it shows the details of the inquiry
 * response it is given, sends the give-back, and requests the one-time password. The caller passes
 * the inquiry result to setInquiryResponse. The amount, cheque media and due date getters read
 * from that result. handleOk sends giveBackModel through SayadChequeGiveBackService and reports
 * back through inherited progress, success and error setters. requestOTP works apart from that
 * flow: it runs on an IO coroutine and posts loading, success or error Resource values to
 * otpRequestLiveData.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.os.Parcel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonBuilder

import java.util.ArrayList

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.dataSource.SayadChequeGiveBackDataSource
import mobile.banking.domain.common.zone.util.isOnlyDigits
import mobile.banking.repository.OTPDigitalChequeRepository
import mobile.banking.repository.SayadChequeGivebackLocalRepository
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity
import mobile.banking.rest.entity.SendOTPDigitalChequeResponseEntity
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.entity.sayyad.SayadChequeTransferResponseModel
import mobile.banking.rest.entity.sayyad.SayadReceiverModel
import mobile.banking.rest.service.IResultCallback
import mobile.banking.rest.service.SayadChequeGiveBackService
import mobile.banking.util.ChequeUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil

@HiltViewModel
class SayadChequeGiveBackPreviewViewModel @Inject constructor(
    app: Application,
    private val otpRepository: OTPDigitalChequeRepository,
    private val localRepository: SayadChequeGivebackLocalRepository
) : SayadGiveBackLevel1ViewModel(app) {

    /**
     * Set only through setInquiryResponse. While it is null, getChequeType returns null,
     * getExpDate returns an empty string, and saveReceipt builds the report with a null response.
     */
    private var inquiryResponse: SayadChequeInquiryResponseModel? = null
    /**
     * Written only from requestOTP's IO coroutine with postValue; observers get it as read-only
     * LiveData through getRequestOTPResponseLiveData.
     */
    private val otpRequestLiveData = SingleLiveEvent<Resource<SendOTPDigitalChequeResponseEntity>>()

    override fun handleOk() {
        try {
            // Receivers are cleared before messagePayloadAsJSON is read for the send, so the
            // payload is built while receivers is null.
            giveBackModel.receivers = null
            val callBack = object : IResultCallback<SayadChequeTransferResponseModel, String> {
                override fun onSuccess(result: SayadChequeTransferResponseModel?) {
                    try {
                        // saveReceipt reads giveBackModel, so it must run before resetModel.
                        // Otherwise the receipt would be built from the reset model.
                        saveReceipt(result?.timestamp)
                        resetModel()
                        setSuccessResponse(result)
                        // If any step above throws, the steps after it are skipped and only a log
                        // entry is written.
                        setShowProgressDialog(false)
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName + " :onFailed", "" + e.javaClass.name + ": " + e.message)
                    }
                }

                override fun onFailed(errorMessage: String?) {
                    try {
                        setErrorString(errorMessage)
                        setShowProgressDialog(false)
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName + " :onFailed", "" + e.javaClass.name + ": " + e.message)
                    }
                }

                // Parcelable members that IResultCallback requires; writeToParcel writes nothing,
                // so this callback puts no state into a parcel.
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }
            }
            // The progress dialog is shown before sending, and each callback hides it again.
            setShowProgressDialog(true)
            SayadChequeGiveBackService(getApplication<Application>()).send(giveBackModel.messagePayloadAsJSON, callBack)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName + " :onFailed", "" + e.javaClass.name + ": " + e.message)
        }
    }

    override fun getAmount(): String {
        val amount = inquiryResponse?.chequeInfo?.amount
        // The raw amount from the inquiry is turned into a comma-separated string for display.
        return TextUtil.getCommaSeparatedValue(amount)
    }

    override fun getChequeType(): String? {
        return inquiryResponse?.chequeInfo?.chequeMediaStr
    }

    override fun getExpDate(): String {
        // The due date is expected as a digit string that begins year, month, day.
        val date = inquiryResponse?.chequeInfo?.dueDate
        return convertDate(date)
    }

    fun getSigners(): ArrayList<SayadReceiverModel> {
        return giveBackModel.signers
    }

    /**
     * Takes the first eight digits as YYYYMMDD: "12345678" becomes "1234/56/78", and with longer
     * input the extra digits are dropped. Null input, non-digit input or fewer than eight
     * characters gives "".
     */
    private fun convertDate(date: String?): String {
        return if (date != null && isOnlyDigits(date) && date.length > 7) {
            val year = date.substring(0, 4)
            val month = date.substring(4, 6)
            val day = date.substring(6, 8)
            year + "/" + month + "/" + day
        } else ""
    }

    /**
     * These three overrides return fixed answers for the preview step: no sheba, expiration always
     * checked, babat not checked.
     */
    override fun shouldShowSheba(): Boolean {
        return false
    }

    override fun checkExpiration(): Boolean {
        return true
    }

    override fun shouldCheckBabat(): Boolean {
        return false
    }

    /**
     * Must be called before the getters above are used and before handleOk succeeds, since the
     * receipt also reads this response.
     */
    fun setInquiryResponse(result: SayadChequeInquiryResponseModel?) {
        this.inquiryResponse = result
    }

    fun getRequestOTPResponseLiveData(): LiveData<Resource<SendOTPDigitalChequeResponseEntity>> {
        return otpRequestLiveData
    }

    /**
     * Keeps the receipt of the give-back just sent (where receipts are kept), before the model is
     * reset.
     */
    private fun saveReceipt(timestamp: Long?) {
        // A receipt is kept only when ChequeUtil.hasSayadReceptionStore() is true; otherwise
        // nothing is stored.
        if (ChequeUtil.hasSayadReceptionStore()) {
            // The report is built on the calling thread while giveBackModel still holds the sent
            // data; only the database insert moves to IO.
            val report = SayadChequeGiveBackDataSource(getApplication<Application>()).prepareDataForInsert(giveBackModel, inquiryResponse, timestamp)
            // The insert is tied to viewModelScope, so it is cancelled if the view model is
            // cleared first.
            viewModelScope.launch(coroutineContextIO()) { localRepository.insert(report) }
        }
    }

    /**
     * The OTP is stored on giveBackModel and goes out in the payload that handleOk sends.
     */
    fun setOTP(otp: String?) {
        giveBackModel.otp = otp
    }

    fun requestOTP(otpRequest: SendOTPDigitalChequeRequestEntity?) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                // Loading is posted first, so observers see it before any success or error.
                otpRequestLiveData.postValue(Resource.loading())
                val result = otpRequest?.let {
                    otpRepository.requestOTPReturnDigitalCheque(
                        it
                    )
                }
                // A null request skips the call and leaves result null, so it ends in this error
                // branch, as a non-successful HTTP response does.
                if (result == null || !result.isSuccessful) {
                    val gson = GsonBuilder().create()
                    // The error body is parsed with Gson. If parsing yields null, the !! throws,
                    // and the catch below posts the generic error.
                    val error: ErrorResponseMessage? = result?.errorBody()?.let {
                        gson.fromJson(
                            it.string(),
                            ErrorResponseMessage::class.java
                        )!!
                    }
                    // When no parsed error exists, the fallback is server_error with code 403 and
                    // the current time.
                    otpRequestLiveData.postValue(
                        Resource.error(
                            error ?: ErrorResponseMessage(
                                getApplication<Application>().getString(R.string.server_error),
                                403,
                                System.currentTimeMillis()
                            )
                        )
                    )
                } else {
                    // A successful response with a null body is reported as the generic
                    // server_error.
                    result.body()?.let {
                        otpRequestLiveData.postValue(Resource.success(it))
                    } ?: otpRequestLiveData.postValue(
                        Resource.error(
                            ErrorResponseMessage(
                                getApplication<Application>().getString(R.string.server_error),
                                403,
                                System.currentTimeMillis()
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception in this block, from the network call or the parsing, ends in the
                // same generic server_error with code 403.
                otpRequestLiveData.postValue(
                    Resource.error(
                        ErrorResponseMessage(
                            getApplication<Application>().getString(R.string.server_error),
                            403,
                            System.currentTimeMillis()
                        )
                    )
                )
                Log.e(null, "" + e.javaClass.name + ": " + e.message)
            }
        }
    }
}
