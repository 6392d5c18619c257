/*
 * Starts a bail (guarantee) inquiry and hands its result to the preview screen. The "bailType"
 * extra picks which form fragment goes into the container and which title is shown. After that the
 * activity only reacts to the view model's bail response LiveData. LOADING shows a progress
 * dialog, SUCCESS sends the data as JSON to BailInquiryPreviewActivity, and any other status
 * dismisses the dialog and reports the error text.
 */
package mobile.banking.activity

import android.content.Intent
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.activity.viewModels

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import mob.banking.android.R

import mobile.banking.entity.manager.BailResponseModel
import mobile.banking.fragment.BailCurrencyFragment
import mobile.banking.fragment.BailRialFragment
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.InquiryBailViewModel

@AndroidEntryPoint(GeneralActivity::class)
class BailInquiryActivity : Hilt_BailInquiryActivity() {
    /**
     * Assigned from the "bailType" extra in both setupForm and getActivityTitle; the !! there
     * throws NullPointerException when the extra is absent.
     */
    private lateinit var bailType: String
    /**
     * The viewModels() delegate creates this lazily, scoped to this activity, so it survives
     * configuration changes.
     */
    private val inquiryBailViewModel: InquiryBailViewModel by viewModels()

    override fun initForm() {
        super.initForm()
        setContentView(R.layout.activity_bail_inquiry)
    }

    override fun hasOkCommand(): Boolean {
        return false
    }

    override fun setupForm() {
        super.setupForm()
        bailType = intent.getStringExtra("bailType")!!
        // An empty type adds no fragment and registers no observer. A non-empty value other than
        // the two known ones registers the observer but adds no fragment.
        if (bailType.isNotEmpty()) {
            if (bailType == "currencyType") {
                addFragment(R.id.container_fragment, BailCurrencyFragment(true))
            } else if (bailType == "rialType") {
                addFragment(R.id.container_fragment, BailRialFragment(true))
            }
            observeInquiryBail()
        }
    }

    /**
     * Example: "currencyType" gives bail_currency_inquiry; "rialType", an empty string or any
     * other value gives bail_rial_inquiry.
     */
    override fun getActivityTitle(): String {
        bailType = intent.getStringExtra("bailType")!!
        return if (bailType.isEmpty()) {
            getString(R.string.bail_rial_inquiry)
        } else {
            getString(
                R.string.bail_currency_inquiry.takeIf { bailType == "currencyType" }
                    ?: R.string.bail_rial_inquiry
            )
        }
    }

    private fun addFragment(container: Int, fragment: Fragment) {
        // Uses add, not replace, so each call stacks another fragment in the container.
        supportFragmentManager.beginTransaction().add(container, fragment).commit()
    }

    override fun showError(errorMessage: String) {
        // The dialog cannot be cancelled, so it only closes through its Ok button.
        Util.createAlertDialogBuilder(this)
            .setTitle(getString(R.string.error))
            .setMessage(errorMessage)
            .setCancelable(false)
            .setNeutralButton(getString(R.string.cmd_Ok)) { di, _ -> di.dismiss() }
            .show()
    }

    private fun observeInquiryBail() {
        // The observer is bound to this activity's lifecycle. Any status other than LOADING and
        // SUCCESS is handled as an error.
        inquiryBailViewModel.getBailResponse().observe(this) { bailResponseModelResource ->
            try {
                when (bailResponseModelResource.status) {
                    Resource.Status.LOADING -> onLoadingObserve()

                    Resource.Status.SUCCESS -> onSuccessObserve(bailResponseModelResource)

                    else -> onErrorObserve(bailResponseModelResource)
                }
            } catch (e: Exception) {
                // Exceptions thrown by the handlers are logged under an ":initForm" tag and not
                // rethrown.
                Log.e(this.javaClass.simpleName + " :initForm", e.javaClass.name + ": " + e.message)
            }
        }
    }

    private fun onSuccessObserve(bailResponseModelResource: Resource<BailResponseModel>) {
        val intent = Intent(lastActivity, BailInquiryPreviewActivity::class.java)
        // The preview activity parses this JSON string back into a BailResponseModel. The type is
        // passed along so it can choose the same title.
        intent.putExtra("bailResponse", Gson().toJson(bailResponseModelResource.data))
        intent.putExtra("bailType", bailType)
        AndroidUtil.dismissProgressDialog()
        finish()
        startActivity(intent)
    }

    private fun onErrorObserve(bailResponseModelResource: Resource<BailResponseModel>) {
        AndroidUtil.dismissProgressDialog()
        // This is a case-sensitive comparison with the internet alert text. A match shows a long
        // failure toast, and anything else shows the alert dialog. When data is null the
        // comparison is false, so the dialog shows the text "null".
        if (bailResponseModelResource.data?.errorStr.equals(
                getString(R.string.alert_Internet1),
                ignoreCase = false
            )
        ) {
            ToastUtil.showToast(
                lastActivity,
                Toast.LENGTH_LONG,
                bailResponseModelResource.data!!.errorStr.toString(),
                ToastUtil.ToastType.Fail
            )
        } else {
            showError(bailResponseModelResource.data?.errorStr.toString())
        }
    }

    private fun onLoadingObserve() {
        // The dialog stays up until the success or error handler dismisses it.
        AndroidUtil.showProgressDialog(lastActivity, getString(R.string.waitMessage))
    }

}
