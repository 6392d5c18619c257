/*
 * Drives the step where the user lists a cheque's signers for a give-back, validates each one,
 * keeps a parallel list of signer-and-stamp pairs, and runs a cheque inquiry for the session user
 * on confirmation. State lives on the object from SayadChequeTransferModel.getInstance(), so the
 * base class's signers list and the signerList handled here are both read from and written to that
 * object. On handleOk it posts loading and sends the inquiry through SayadChequeInquiryService.
 * The callback then stores the response on the model and posts success or error to
 * chequeInquiryResponseLiveData for the screen to observe.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.os.Parcel
import androidx.lifecycle.LiveData
import javax.inject.Inject
import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryModel
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryRequestModel
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel
import mobile.banking.rest.entity.sayyad.SayadReceiverModel
import mobile.banking.rest.entity.sayyad.SayadTransferSignerModel
import mobile.banking.rest.service.IResultCallback
import mobile.banking.rest.service.SayadChequeInquiryService
import mobile.banking.session.SessionData
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ValidationUtil

class SayadGiveBackLevel2ViewModel @Inject constructor(private val application: Application) :
    SayadLevel3ViewModel(application) {

    /**
     * Comes from SayadChequeTransferModel.getInstance(), the same call
     * SayadTransferLevel3ViewModel uses. The accept number, inquiry id, signers and inquiry
     * response are written onto that object rather than kept in this view model.
     */
    private val giveBackModel: SayadChequeTransferModel = SayadChequeTransferModel.getInstance()

    /**
     * Private writable holder for the inquiry result; the screen only sees it through the
     * read-only chequeInquiryResponseLiveData.
     */
    private val chequeInquiryLiveData = SingleLiveEvent<Resource<SayadChequeInquiryResponseModel>>()
    val chequeInquiryResponseLiveData: LiveData<Resource<SayadChequeInquiryResponseModel>>
        get() = chequeInquiryLiveData

    /**
     * A null sayadId on the model becomes an empty string, and that empty value is what the
     * inquiry request then carries.
     */
    override fun getSayadId() = giveBackModel.sayadId ?: ""
    /**
     * Returns the model's signers list itself under the caller's element type; the cast is
     * unchecked, so callers must ask for the type actually stored there.
     */
    override fun <T> getReceivers(): ArrayList<T> = giveBackModel.signers as ArrayList<T>

    /**
     * Runs the base checks first and adds the empty-shahabId check only when those pass, so a base
     * message takes priority. Returns null when the input is valid, and any exception thrown
     * inside is logged and also yields null.
     */
    override fun checkAddValidation(): String? {
        try {
            var error = super.checkAddValidation()

            if (error == null && ValidationUtil.isEmpty(shahabId))
                error = application.getString(R.string.cheque_Alert48)

            return error
        } catch (e: Exception) {
            Log.e(javaClass.simpleName + " :checkAddValidation", "${e.javaClass.name}: ${e.message}")
        }
        return null
    }

    fun setAcceptTransfer(acceptTransferNumber: Int) {
        giveBackModel.acceptTransferNumber = acceptTransferNumber
    }

    fun setInquiryId(inquiryId: String) {
        giveBackModel.inquiryId = inquiryId
    }

    override fun getDuplicatedModelString() =
        application.getString(R.string.return_cheque_signer_is_repeated)

    /**
     * Loading is posted before the request is sent, and each callback below hides the progress
     * dialog.
     */
    override fun handleOk() {
        try {
            chequeInquiryLiveData.postValue(Resource.loading())
            chequeInquiryServiceCall(object :
                IResultCallback<SayadChequeInquiryResponseModel, String> {
                override fun onSuccess(response: SayadChequeInquiryResponseModel?) {
                    try {
                        setShowProgressDialog(false)

                        // A null response hides the progress dialog but posts nothing, so no
                        // success or error follows the earlier loading value.
                        response?.let {
                            giveBackModel.sayadChequeInquiryResponseModel = it

                            chequeInquiryLiveData.postValue(Resource.success(it))
                        }
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName + " :onSuccess", "${e.javaClass.name}: ${e.message}")
                    }
                }

                override fun onFailed(errorMessage: String?) {
                    try {
                        // The message, possibly null, goes straight into Resource.error with no
                        // data attached.
                        chequeInquiryLiveData.postValue(Resource.error(errorMessage, null))
                        setShowProgressDialog(false)
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName + " :onFailed", "${e.javaClass.name}: ${e.message}")
                    }
                }

                // The callback type also declares Parcel methods; this anonymous callback reports
                // no special contents and writes nothing to the parcel.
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

    /**
     * After the base add, pairs the first entry of signers, cast to SayadReceiverModel, with the
     * current stamp and inserts the pair at the front of signerList. An empty signers list or a
     * different element type throws, and the exception is caught and logged.
     */
    override fun addItem() {
        try {
            super.addItem()
            val transferSignerModel = SayadTransferSignerModel()
            transferSignerModel.signer = giveBackModel.signers[0] as SayadReceiverModel
            transferSignerModel.legalStamp = stamp
            giveBackModel.signerList.add(0, transferSignerModel)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName + " :addItem", "${e.javaClass.name}: ${e.message}")
        }
    }

    /**
     * Drops the same position from signerList after the base removal, so the two lists are
     * expected to line up index for index. An out-of-range position is logged, not rethrown.
     */
    override fun removeItemFromList(position: Int) {
        try {
            super.removeItemFromList(position)
            giveBackModel.signerList.removeAt(position)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName + " :removeItemFromList", "${e.javaClass.name}: ${e.message}")
        }
    }

    override fun getChequeServiceType() = ChequeServiceType.ChakadAndPichak

    /**
     * call an API to retrieve cheque's info for the party
     */
    private fun chequeInquiryServiceCall(callback: IResultCallback<SayadChequeInquiryResponseModel, String>) {

        // The request holds exactly one inquiry entry, pairing this cheque's Sayad id with the
        // logged-in user's national code.
        val chequeInquiryModel = SayadChequeInquiryModel().apply {
            sayadId = this@SayadGiveBackLevel2ViewModel.getSayadId()
            nationalId = nationalCode
        }

        val chequeInquiryList = ArrayList<SayadChequeInquiryModel>().apply {
            add(chequeInquiryModel)
        }

        val transferRequestModel = SayadChequeInquiryRequestModel()
        transferRequestModel.inquiryChequeList = chequeInquiryList

        val request = SayadChequeInquiryService()
        // The request model is serialized to its JSON payload, and the outcome arrives through the
        // given callback.
        request.send(transferRequestModel.messagePayloadAsJSON, callback)
    }

    /**
     * If the session has no national code, the !! throws, the exception is logged, and an empty
     * string is returned so the request can still be built.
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
