/*
 * Handles the final transfer step for a Sayad cheque: it records acceptance and the inquiry id on
 * the shared SayadChequeTransferModel and exposes that model's receivers list to the base class.
 * When handleOk runs, it posts loading and sends a single-cheque inquiry built from the model's
 * Sayad id and the session national code. The callback then stores the response on the model and
 * posts success or error to chequeInquiryResponseLiveData.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.os.Parcel
import androidx.lifecycle.LiveData
import javax.inject.Inject
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryModel
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryRequestModel
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel
import mobile.banking.rest.service.IResultCallback
import mobile.banking.rest.service.SayadChequeInquiryService
import mobile.banking.session.SessionData
import mobile.banking.util.Log
import mobile.banking.util.Resource

class SayadTransferLevel3ViewModel @Inject constructor(application: Application) :
    SayadLevel3ViewModel(application) {

    /**
     * This is the same getInstance() object as in SayadGiveBackLevel2ViewModel, so the flags and
     * inquiry response written here land on shared state.
     */
    private var transferModel: SayadChequeTransferModel =
        SayadChequeTransferModel.getInstance()

    /**
     * The model's sayadId is returned as is, with no fallback to an empty string as in the
     * give-back view model.
     */
    override fun getSayadId(): String = transferModel.sayadId

    fun setAcceptTransfer(isAcceptTransfer: Boolean) {
        transferModel.isAcceptTransfer = isAcceptTransfer
    }

    fun setInquiryId(inquiryId: String) {
        transferModel.inquiryId = inquiryId
    }

    /**
     * Returns the model's receivers list under the caller's element type through an unchecked
     * cast, so callers must ask for the type actually stored.
     */
    override fun <T> getReceivers(): ArrayList<T> = transferModel.receivers as ArrayList<T>

    private val chequeInquiryLiveData = SingleLiveEvent<Resource<SayadChequeInquiryResponseModel>>()
    val chequeInquiryResponseLiveData: LiveData<Resource<SayadChequeInquiryResponseModel>>
        get() = chequeInquiryLiveData

    override fun handleOk() {
        try {
            chequeInquiryLiveData.postValue(Resource.loading())
            chequeInquiryServiceCall(object :
                IResultCallback<SayadChequeInquiryResponseModel, String> {
                override fun onSuccess(response: SayadChequeInquiryResponseModel?) {
                    try {
                        setShowProgressDialog(false)

                        // The stored response is overwritten even when null, which clears any
                        // earlier result, but only a non-null response is posted as success.
                        transferModel.sayadChequeInquiryResponseModel = response
                        response?.let {
                            chequeInquiryLiveData.postValue(Resource.success(it))
                        }

                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName + " :onSuccess", "${e.javaClass.name}: ${e.message}")
                    }
                }

                override fun onFailed(errorMessage: String?) {
                    try {
                        // The message, possibly null, is passed as is to Resource.error with no
                        // data; the progress dialog is hidden afterwards.
                        chequeInquiryLiveData.postValue(Resource.error(errorMessage, null))
                        setShowProgressDialog(false)
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName + " :onFailed", "${e.javaClass.name}: ${e.message}")
                    }
                }

                // Parcel methods required by the callback type; nothing is written to the parcel.
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                }
            })
        } catch (e: Exception) {
            Log.e("${javaClass.simpleName} :handleOk", "${e.javaClass.name}: ${e.message}")
        }
    }

    override fun getChequeServiceType() = ChequeServiceType.ChakadAndPichak

    /**
     * call an API to retrieve cheque's info for the party
     */
    private fun chequeInquiryServiceCall(callback: IResultCallback<SayadChequeInquiryResponseModel, String>) {
        // One inquiry entry pairing this cheque's Sayad id with the session national code.
        val chequeInquiryModel = SayadChequeInquiryModel().apply {
            sayadId = this@SayadTransferLevel3ViewModel.getSayadId()
            nationalId = nationalCode
        }

        val chequeInquiryList = ArrayList<SayadChequeInquiryModel>().apply {
            add(chequeInquiryModel)
        }

        val transferRequestModel = SayadChequeInquiryRequestModel()
        transferRequestModel.inquiryChequeList = chequeInquiryList

        val request = SayadChequeInquiryService()
        request.send(transferRequestModel.messagePayloadAsJSON, callback)
    }

    /**
     * When the session has no national code, the !! throws, the exception is logged, and an empty
     * string is returned.
     */
    private val nationalCode: String
        get() {
            try {
                return SessionData.getNationalCode()!!
            } catch (e: Exception) {
                Log.e(null, e.message)
            }
            return ""
        }
}
