/*
 * Runs the cheque inquiry on a form without the bank-name button, then always moves on to
 * SayadChequeInquiryMenuActivity carrying the sayad id. On success the menu also receives the
 * response model and satchel type 1. On failure, signalled through the view model's failInquiry
 * LiveData, it receives satchel type 0 and no response.
 */
package mobile.banking.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import java.io.Serializable
import mob.banking.android.R
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.util.Log
import mobile.banking.viewmodel.SayadChequeMainInquiryViewModel

class SayadChequeMainInquiryActivity : SayadChequeInquiryActivity() {

    override fun getNextActivity(): Class<*> {
        return SayadChequeInquiryMenuActivity::class.java
    }

    override fun getActivityTitle(): String {
        return getString(R.string.cheque_Main_Inquiry)
    }

    override fun initForm() {
        super.initForm()
        dataBinding.buttonBankName.visibility = View.GONE
    }

    /**
     * The failInquiry observer is tied to this activity's lifecycle. Each emission launches the
     * menu with satchel type 0.
     */
    override fun setViewModel() {
        viewModel = ViewModelProviders.of(this).get(SayadChequeMainInquiryViewModel::class.java)
        dataBinding.viewModel = viewModel as SayadChequeMainInquiryViewModel
        val sayadChequeInquiryViewModel = viewModel as SayadChequeMainInquiryViewModel
        sayadChequeInquiryViewModel.failInquiry.observe(this) { navigateToNextActivity(Intent(this, nextActivity), 0) }
    }

    /**
     * The response is cast to Serializable so it can travel as an Intent extra. Any failure in the
     * cast or the launch is logged, and the user stays on this screen.
     */
    override fun startNextActivity(inquiryResponseModel: SayadChequeInquiryResponseModel) {
        try {
            val intent = Intent(this, getNextActivity())
            intent.putExtra("CHEQUE_INQUIRY_RESPONSE_MODEL", inquiryResponseModel as Serializable)
            navigateToNextActivity(intent, 1)
        } catch (e: Exception) {
            Log.e(
                javaClass.simpleName + " :startNextActivity",
                e.javaClass.name + ": " + e.message
            )
        }
    }

    /**
     * Both the success and failure paths pass through here, so CHEQUE_SATCHEL_TYPE and
     * CHEQUE_SAYAD_ID are always set. The sayad id is read from the view model at call time.
     */
    private fun navigateToNextActivity(intent: Intent, satchelType: Int) {
        intent.putExtra("CHEQUE_SATCHEL_TYPE", satchelType)
        intent.putExtra("CHEQUE_SAYAD_ID", viewModel.sayadId)
        startActivity(intent)
    }
}
