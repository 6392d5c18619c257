/*
 * Runs a Sayad cheque inquiry screen whose mode comes from an int intent extra: 27, 28 or 29, with
 * any other value, including the missing-extra default of 0, using the generic status title.
 * initForm binds the layout, reads that mode and creates two activity-scoped view models before
 * calling the base initForm; setupForm then wires LiveData observers on the menu view model.
 * Pressing OK validates the id held by the form view model, then asks the menu view model for a
 * holder inquiry (28) or a general inquiry. A successful response from either a LiveData emission
 * or handleSuccessResponse is forwarded to SayadChequeStatusReportActivity together with bank
 * details, the mode and the id.
 */
package mobile.banking.activity

import android.content.Intent
import android.os.Parcel
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import mob.banking.android.R
import mob.banking.android.databinding.ActivitySayadChequeInquiryBinding
import mob.banking.android.databinding.ViewButtonWithProgressBinding
import mobile.banking.model.BaseMenuModel
import mobile.banking.model.ISelectItemCallBack
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel
import mobile.banking.rest.service.IResultCallback
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.BankUtil
import mobile.banking.util.ValidationUtil
import mobile.banking.view.InputRowComponent
import mobile.banking.viewmodel.SayadChequeInquiryMenuViewModel
import mobile.banking.viewmodel.SayadChequeInquiryViewModel

class SayadChequeInquiryBaseTypeActivity : SayadRequestActivity() {

    /**
     * Assigned only in handleOnClickItem, from the chosen menu item's first text.
     */
    private lateinit var bankName: String
    private var bankLogo: Int = 0

    private var bankUtil = BankUtil()

    /* Views */
    private lateinit var dataBinding: ActivitySayadChequeInquiryBinding

    private lateinit var mViewModel: SayadChequeInquiryMenuViewModel

    /**
     * Read from the intent in getContent; it selects both the title and which inquiry call
     * handleInquiry makes.
     */
    private var requestType: Int = 0

    private var onQrClicked = View.OnClickListener {
        openQR()
    }

    override fun getProgressView(): ViewButtonWithProgressBinding {
        return dataBinding.inquiry
    }

    override fun okButtonDefaultText(): String {
        return getString(R.string.inquiry)
    }

    /**
     * The unchecked cast requires the response to be a SayadChequeInquiryResponseModel; any other
     * type throws here, since this method has no try.
     */
    override fun <T : Any?> handleSuccessResponse(response: T) {
        startStatusReportActivity(response as SayadChequeInquiryResponseModel)
    }

    override fun onOkButtonClicked() {
        // checkPolicy returns an empty string when the id passes, so on failure it is evaluated a
        // second time to get the message.
        if (checkPolicy().isEmpty()) {
            handleInquiry(requestType)
        } else {
            showError(checkPolicy())
        }
    }

    override fun getActivityTitle(): String {
        // 27: exporter, 28: holder, 29: transfer
        return when (requestType) {
            28 -> {
                getString(R.string.cheque_Inquiry_by_holder)
            }
            29 -> {
                getString(R.string.cheque_Inquiry_by_transfer)
            }
            27 -> {
                getString(R.string.cheque_Inquiry_by_exporter)
            }
            else -> {
                // Reached for every mode outside 27 to 29, such as 0 when the extra is absent.
                getString(R.string.cheque_Status_Inquiry)
            }
        }
    }

    override fun initForm() {
        try {
            // The binding must exist before setViewModel, which writes dataBinding.viewModel;
            // getProgressView also reads it, so any call to it must come after this line.
            dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sayad_cheque_inquiry)
            getContent()
            setViewModel()
            super.initForm()
        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :initForm",
                "${e.javaClass.name}: ${e.message}"
            )
        }
    }

    private fun getContent() {
        val intent = intent
        if (intent != null) {
            // Falls back to 0 when the extra is missing.
            requestType =
                intent.getIntExtra("CHEQUE_INQUIRY_REQUEST_MODEL", 0)
        }
    }

    private fun setViewModel() {
        // Both view models come from the same provider scoped to this activity; the inherited
        // viewModel must be a SayadChequeInquiryViewModel for the cast below to succeed.
        viewModel = ViewModelProvider(this)[SayadChequeInquiryViewModel::class.java]
        mViewModel = ViewModelProvider(this)[SayadChequeInquiryMenuViewModel::class.java]

        dataBinding.viewModel = viewModel as SayadChequeInquiryViewModel
    }

    override fun setSayadIdFromQR(sayadId: String) {
        try {
            // Empties the id field before writing the scanned id into it.
            InputRowComponent.setTextValue(dataBinding.layoutIdCode, "")
            InputRowComponent.setTextValue(dataBinding.layoutIdCode, sayadId)
        } catch (ex: java.lang.Exception) {
            mobile.banking.util.Log.e(null, ex.message)
        }
    }

    override fun setupForm() {
        try {

            dataBinding.buttonBankName.setOnClickListener(this@SayadChequeInquiryBaseTypeActivity)
            // The button stays hidden, so the bank is normally chosen by setDefaultBankName rather
            // than through the dialog.
            dataBinding.buttonBankName.visibility = View.GONE
            setDefaultBankName()
            //listeners
            mViewModel.inquirySuccessLiveData
                .observe(this, Observer {
                    // A null emission is ignored and no report screen is opened.
                    if (it != null) {
                        startStatusReportActivity(it)
                    }
                })
            mViewModel.inquiryFailLiveData
                .observe(this, Observer {
                    showError(it)
                })
            mViewModel.getShowProgressDialog()
                .observe(this, Observer {
                    if (it != null) {
                        try {
                            // Copies the progress flag from the menu view model into viewModel,
                            // which is the one bound to the layout.
                            viewModel.setShowProgressDialog(it)
                        } catch (e: Exception) {
                            mobile.banking.util.Log.e(
                                "${this@SayadChequeInquiryBaseTypeActivity.javaClass.simpleName} :onChanged:getShowProgressDialog",
                                "${e.javaClass.name}: ${e.message}"
                            )
                        }
                    }
                })
            super.setupForm()
        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :setupForm",
                "${e.javaClass.name}: ${e.message}"
            )
        }

    }

    private fun showBankDialog() {
        try {
            bankUtil.showSayadBankDialog(
                ISelectItemCallBack<BaseMenuModel> { selectedItem ->
                    handleOnClickItem(selectedItem!!)
                },
                this@SayadChequeInquiryBaseTypeActivity
            )
        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :showBankDialog",
                "${e.javaClass.name}: ${e.message}"
            )
        }
    }

    override fun onClick(view: View) {
        try {
            if (view === dataBinding.buttonBankName) {
                showBankDialog()
            } else super.onClick(view)
        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :onClick",
                "${e.javaClass.name}: ${e.message}"
            )
        }
    }

    private fun setDefaultBankName() {
        try {
            // Auto-selection happens only when exactly one supported bank is configured; with zero
            // or several, no bank code is set here.
            if (AndroidAppConfig.getSayyadSupportedBanks() != null) {
                if (AndroidAppConfig.getSayyadSupportedBanks()?.size == 1) {
                    BankUtil.getSayadBankListBaseMenu(
                        this,
                        AndroidAppConfig.getSayyadSupportedBanks(),
                        object :
                            IResultCallback<Array<BaseMenuModel>, String> {
                            override fun onSuccess(response: Array<BaseMenuModel>) {
                                try {
                                    // Selects the bank only if the resulting menu list also has
                                    // exactly one entry; onFailed does nothing, so a failure
                                    // leaves the bank unset.
                                    if (response.size == 1) {
                                        handleOnClickItem(response[0])
                                    }
                                } catch (e: Exception) {
                                    mobile.banking.util.Log.e(
                                        "${this.javaClass.simpleName} :onSuccess1",
                                        "${e.javaClass.name}: ${e.message}"
                                    )
                                }
                            }

                            override fun onFailed(message: String) {
                            }

                            // The anonymous callback also has to implement these parcel methods;
                            // it reports no special contents and writes no data.
                            override fun describeContents(): Int {
                                return 0
                            }

                            override fun writeToParcel(dest: Parcel, flags: Int) {

                            }
                        })
                }
            }
        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :setDefaultBankName",
                "${e.javaClass.name}: ${e.message}"
            )
        }
    }

    private fun handleOnClickItem(selectedItem: BaseMenuModel) {
        try {
            // Drops the first character of the item's value; for example, a value of "B59" sets
            // bank code "59". An empty value throws, and the exception is logged with the earlier
            // bank state left unchanged.
            val code: String = selectedItem.value.toString().substring(1)
            viewModel.setBankCode(code)
            bankName = selectedItem.text1
            bankLogo = selectedItem.imageResource1
            dataBinding.buttonBankName.text = selectedItem.text1
        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :onClickItem",
                "${e.javaClass.name}: ${e.message}"
            )
        }
    }

    private fun startStatusReportActivity(result: SayadChequeInquiryResponseModel) {
        try {
            var selectedBank: BaseMenuModel? = null
            // When chequeInfo or its bank code is null, no bank lookup occurs and the bankName and
            // bankLogo extras are both null.
            val bankCode = result.chequeInfo?.bankCode
            if (bankCode != null) {
                // A non-numeric bank code makes toInt throw, and the catch below then skips
                // starting the report screen.
                selectedBank = BankUtil.getBankByCode(
                    GeneralActivity.lastActivity,
                    bankCode.toInt()
                )
            }
            val intentNext = Intent(
                this@SayadChequeInquiryBaseTypeActivity,
                SayadChequeStatusReportActivity::class.java
            )
            // The response is passed as a Serializable extra; this cast throws if the model does
            // not implement Serializable.
            intentNext.putExtra(
                "CHEQUE_INQUIRY_RESPONSE_MODEL",
                result as Serializable
            )
            intentNext.putExtra("bankName", selectedBank?.text1)
            // The logo resource id is boxed so it can be stored as a nullable Serializable extra.
            intentNext.putExtra("bankLogo", selectedBank?.imageResource1 as Serializable?)
            intentNext.putExtra("CHEQUE_INQUIRY_REQUEST_TYPE", requestType)
            // The id is read from the form view model at the moment the report screen opens.
            intentNext.putExtra("CHEQUE_SAYAD_ID", viewModel.sayadId)
            startActivity(intentNext)

        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                "${javaClass.simpleName} :startNextActivity",
                "${e.javaClass.name}: ${e.message}"
            )
        }
    }

    private fun handleInquiry(requestType: Int) {
        val sayadId = viewModel.sayadId
        // 28: inquiry by holder
        if (requestType == 28) {
            mViewModel.getHolderInquiry(
                sayadId
            )
        } else {
            // Modes 27 and 29, and any other value, take this branch and pass requestType through
            // unchanged.
            mViewModel.getInquiry(
                sayadId,
                requestType
            )
        }
    }

    override fun checkPolicy(): String {
        // An empty id gives the Alert32 message.
        return if (ValidationUtil.isEmpty(viewModel.sayadId)) {
            application.getString(R.string.cheque_Alert32)
        } else {
            // An id whose length differs from the sayad_id_length integer resource gives the
            // Alert33 message.
            if (viewModel.sayadId.length != application.resources.getInteger(R.integer.sayad_id_length)) {
                application.getString(R.string.cheque_Alert33)
            } else
                resources.getString(R.string.empty)
        }
    }
}
