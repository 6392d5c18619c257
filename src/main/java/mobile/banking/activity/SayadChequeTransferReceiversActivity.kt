/*
 * Receiver step of a cheque transfer. It adjusts the inherited receiver form, sends a
 * receiver-name inquiry through SayadTransferLevel3ViewModel, and on success opens
 * SayadChequeTransferPreviewActivity for a result. The inquiry reports progress through a LiveData
 * of Resource: LOADING shows a progress dialog, and SUCCESS and ERROR dismiss it. The observer is
 * registered only if viewModel already holds a SayadTransferLevel3ViewModel. Otherwise the cast
 * throws and setupForm's catch logs the error.
 */
package mobile.banking.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.rest.entity.SendOTPDigitalChequeRequestEntity
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.SayadTransferLevel3ViewModel

@AndroidEntryPoint(SayadTransferDetailActivity::class)
class SayadChequeTransferReceiversActivity : Hilt_SayadChequeTransferReceiversActivity() {

    override fun setupForm() {
        try {
            super.setupForm()
            dataBinding.buttonContinue.text = getString(R.string.preview)
            dataBinding.viewSayadReceiversFields.layoutName
                .setTextTitle(getString(R.string.sayad_familyCompanyName))
            // The hint is emptied here, and again in clearFields, so it stays empty after the form
            // is reset.
            dataBinding.viewSayadReceiversFields.layoutShahabId.dataBinding.editTextValue.hint = ""
            chequeInquiryObserving()
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName + " :setupForm",
                e.javaClass.name + ": " + e.message
            )
        }
    }

    override fun clearFields() {
        super.clearFields()
        dataBinding.viewSayadReceiversFields.layoutShahabId.dataBinding.editTextValue.hint = ""
    }

    private fun chequeInquiryObserving() {
        (viewModel as SayadTransferLevel3ViewModel).chequeInquiryResponseLiveData.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    val intent = Intent(this, SayadChequeTransferPreviewActivity::class.java)
                    (viewModel as SayadTransferLevel3ViewModel).setAcceptTransfer(true)
                    it.data?.inquiryId?.let { inquiryId ->
                        (viewModel as SayadTransferLevel3ViewModel).setInquiryId(inquiryId)
                    }
                    // This OTP request uses the same inquiry and sayad ids as the response, and
                    // either may be null if data is null. The preview receives it alongside the
                    // serialized response and the isNeededOTP flag.
                    val digitalChequeOTPRequestEntity = SendOTPDigitalChequeRequestEntity(
                        it.data?.inquiryId,
                        it.data?.sayadId,
                        true
                    )
                    val bundle = Bundle()
                    bundle.putSerializable("inquiryResponse", it?.data as SayadChequeInquiryResponseModel)
                    intent.putExtras(bundle)
                    intent.putExtra("otpRequest", digitalChequeOTPRequestEntity)
                    intent.putExtra("isNeededOTP", it.data.isNeededOTP)
                    // requestCode comes from getRequestCode, which returns 1306 in this class.
                    this.startActivityForResult(intent, requestCode)
                }
                Resource.Status.ERROR -> {
                    // When the Resource carries no message, the generic server error text is shown
                    // instead.
                    showError(it.message ?: getString(R.string.server_error))
                    AndroidUtil.dismissProgressDialog()
                }
                Resource.Status.LOADING -> {
                    AndroidUtil.showProgressDialog(
                        this,
                        getString(R.string.waitMessage)
                    )
                }
                else -> {}
            }
        }
    }

    override fun getActivityTitle(): String = getString(R.string.cheque_Transfer)
    override fun getRequestCode() = 1306

    /**
     * Flags for the inherited form: receiver-name inquiry is on and display of the identification
     * number is off.
     */
    override fun hasInquiryReceiverName() = true

    override fun getNextActivity(): Class<*> = SayadChequeTransferPreviewActivity::class.java

    override fun setViewModel() {
        try {
            viewModel = ViewModelProvider(this).get(SayadTransferLevel3ViewModel::class.java)
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName + " :setViewModel",
                e.javaClass.name + ": " + e.message
            )
        }
    }

    override fun hasShowIdentificationNumber() = false

    /**
     * The result does not come back from this call. It arrives through
     * chequeInquiryResponseLiveData, which is observed in chequeInquiryObserving.
     */
    override fun getInquiryRequest() {
        (viewModel as SayadTransferLevel3ViewModel).getReceiverNameInquiry(viewModel.sayadId)
    }

    /**
     * The server message is returned only when Util.hasValidValue accepts it and it is non-empty.
     * For example, null or "" yields the server_error string, and any exception from the check
     * also falls back to it.
     */
    override fun getErrorResponseMessage(errorMessage: String?): String {
        return try {
            if (Util.hasValidValue(errorMessage) && !errorMessage.isNullOrEmpty()) errorMessage
            else getString(R.string.server_error)
        } catch (e: Exception) {
            Log.e("getErrorResponseMessage", e.message)
            getString(R.string.server_error)
        }
    }
}
