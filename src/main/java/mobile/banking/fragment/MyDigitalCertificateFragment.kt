/*
 * Shows the user's digital certificate screen in one of two states: an empty view with an add
 * button, or the issue and expiry dates of the certificate data stored in preferences. Tapping add
 * sends an existence inquiry through the view model. Its observer either navigates to the
 * add-certificate screen or opens a dialog offering to delete the existing certificate. Deletes
 * start from that dialog or from the delete button, and both are answered by one observer. The
 * deleteFromExistenceDialog flag, set just before viewModel.deleteDigitalCertificate(), tells that
 * observer which path to take. onResume re-reads the stored data to pick the state.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentMyDigitalCertificateBinding
import mobile.banking.activity.DigitalCertificateActivity
import mobile.banking.common.Keys
import mobile.banking.crypto.DigitalCertificateManager
import mobile.banking.dialog.MessageBox
import mobile.banking.rest.entity.DigitalCertificateInquiryResponseModel
import mobile.banking.rest.entity.DigitalCertificateRequestResponseModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalCertificateViewModel

/**
 * useSharedViewModel defaults to true and is passed on as an override of the BaseFragment
 * property.
 */
class MyDigitalCertificateFragment constructor(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalCertificateViewModel>(R.layout.fragment_my_digital_certificate) {

    /**
     * Set by showDeleteDialog and never cleared, so after the first existence dialog it stays
     * non-null; the observers therefore also check deleteFromExistenceDialog.
     */
    private var deleteDialog: MessageBox? = null
    /**
     * Only the existence dialog's positive button sets this to true; the delete button sets it to
     * false, and both delete-observer branches reset it after reading it.
     */
    private var deleteFromExistenceDialog = false

    lateinit var binding: FragmentMyDigitalCertificateBinding
    /**
     * Assigned only when showDeleteDialog gets non-null data; the SUCCESS branch checks
     * isInitialized before using it for navigation.
     */
    lateinit var response: DigitalCertificateInquiryResponseModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_my_digital_certificate, container, false
        )

        Util.setFont(binding.root as ViewGroup)
        // The host must be a DigitalCertificateActivity: another host type fails the cast, and a
        // detached fragment fails the !! check.
        val activity = activity as DigitalCertificateActivity?
        activity!!.binding.activityTitleTextview.text =
            getString(R.string.my_digital_certificate_title)
        val frmAboutInfo: ImageView = activity.binding.info
        frmAboutInfo.visibility = View.VISIBLE
        frmAboutInfo.setOnClickListener {
            showInformationDialog()
        }
        // The base call's returned view is ignored; the data-binding root built above is what the
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun setUpForm() {

    }

    override fun init(rootView: View) {
        // The dialog opens on every visit until the user taps the neutral button or cancels it
        // once; showInformationDialog stores the flag in both cases.
        if (!PreferenceUtil.getBooleanValue("showDigitalCertificateForFirstTime"))
            showInformationDialog()

        // Starts in the empty state; onResume then switches to the certificate view if stored data
        // exists.
        showEmptyView()
        initAddCertificateButton()
        // Setting the flag to false before deleting sends the result down the generic path: clear
        // stored data, delete the key entries, then refresh the view.
        binding.deleteRequest.setOnClickListener {
            val dialogBuilder = Util.createAlertDialogBuilder(requireContext())
            dialogBuilder.setMessage(getString(R.string.digital_certificate_delete_message))
                .setPositiveButton(
                    getString(R.string.cmd_Ok)
                ) { _, _ ->
                    deleteFromExistenceDialog = false
                    viewModel.deleteDigitalCertificate()
                }.setNegativeButton(
                    getString(R.string.cmd_Cancel), null
                )
            dialogBuilder.show()
        }
    }

    /**
     * Shows the add button and empty view and hides the certificate details.
     */
    private fun showEmptyView() {
        binding.addCertificate.root.visibility = View.VISIBLE
        binding.emptyView.visibility = View.VISIBLE
        binding.digitalCertificateInfo.visibility = View.GONE
    }

    private fun showDigitalCertificateInformation() {
        binding.addCertificate.root.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.digitalCertificateInfo.visibility = View.VISIBLE

        // The stored object is read again on each call, so a successful delete, which nulls it
        // first, makes this fall to the else branch and show the empty state.
        val certificateData = PreferenceUtil.getObject(
            Keys.getKeyCertificateData(),
            DigitalCertificateRequestResponseModel::class.java
        ) as DigitalCertificateRequestResponseModel?
        if (certificateData != null) {
            binding.issueDate.dataBinding.textViewTitle.text =
                getString(R.string.digital_certificate_issue_date)
            // A null validFrom or validTo is passed to the Jalali converter as an empty string
            // rather than skipped.
            binding.issueDate.dataBinding.textViewValue.text = Utils.convertGregorianToJalaliDate(
                certificateData.validFrom ?: "", Utils.dateFormatDateTime, false
            )

            binding.expirationDate.dataBinding.textViewTitle.text =
                getString(R.string.digital_certificate_expiration_date)
            binding.expirationDate.dataBinding.textViewValue.text =
                Utils.convertGregorianToJalaliDate(
                    certificateData.validTo ?: "", Utils.dateFormatDateTime, false
                )
        } else {
            binding.addCertificate.root.visibility = View.VISIBLE
            binding.emptyView.visibility = View.VISIBLE
            binding.digitalCertificateInfo.visibility = View.GONE
        }
    }


    /**
     * If inflating or building the dialog throws, the error is logged and no dialog appears, so
     * the first-time flag stays unset and the dialog is tried again on the next init.
     */
    private fun showInformationDialog() {
        try {
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_dialog_digital_certificate_info, null)
            Util.setFont(view.findViewById<ViewGroup>(R.id.constraintRoot))
            Util.setBoldTypeface(view.findViewById(R.id.titleTextView))

            Util.createAlertDialogBuilder(requireActivity())
                .setView(view)
                .setNeutralButton(
                    getString(R.string.understood)
                ) { _, _ ->
                    PreferenceUtil.setBooleanValue("showDigitalCertificateForFirstTime", true)
                }
                .setOnCancelListener {
                    PreferenceUtil.setBooleanValue("showDigitalCertificateForFirstTime", true)
                }.show()
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    /**
     * Null data keeps any earlier response. The dialog cannot be cancelled with back or an outside
     * tap. The delete observer dismisses it on LOADING and again when a delete it started succeeds
     * or fails.
     */
    private fun showDeleteDialog(data: DigitalCertificateInquiryResponseModel?) {
        if (data != null) {
            response = data
        }
        deleteDialog = Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.digital_certificate_exist_title))
            .setMessage(getString(R.string.digital_certificate_exist_message))
            .setPositiveButton(
                getString(R.string.digital_certificate_delete)
            ) { _, _ ->
                deleteFromExistenceDialog = true
                viewModel.deleteDigitalCertificate()
            }
            .setStayOpenOnClickPositive(true)
            .setNegativeButton(
                getString(R.string.cmd_Cancel)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .setStayOpenOnClickNegative(true)
            .setCancelable(false)
            .show()
    }

    override fun liveDataObserver() {
        // Handles deletes from both the delete button and the existence dialog; the flag checked
        // below decides which handling applies.
        viewModel.deleteResponseModel.observe(this) { response ->
            try {
                when (response.status) {
                    Resource.Status.LOADING -> {
                        // Closes the existence dialog, if any, before the progress dialog covers
                        // the screen.
                        deleteDialog?.dismiss()
                        AndroidUtil.showProgressDialog(
                            requireContext(), getString(R.string.waitMessage)
                        )
                    }

                    Resource.Status.SUCCESS -> {
                        AndroidUtil.dismissProgressDialog()

                        // After a delete from the existence dialog, this returns before the
                        // stored certificate data and key entries below are cleared.
                        deleteDialog?.let {
                            if (deleteFromExistenceDialog) {
                                deleteFromExistenceDialog = false
                                deleteDialog?.dismiss()
                                // If response was never set, nothing is shown and the screen stays
                                // put, but the branch still returns without clearing local data.
                                if (this::response.isInitialized) {
                                    ToastUtil.showToast(
                                        requireActivity(), Toast.LENGTH_SHORT,
                                        getString(R.string.digital_certificate_delete_success_toast)
                                    )
                                    findNavController().navigate(
                                        MyDigitalCertificateFragmentDirections
                                            .actionMyDigitalCertificateFragmentToAddDigitalCertificateFragment(
                                                this@MyDigitalCertificateFragment.response
                                            )
                                    )
                                }
                                return@observe
                            }
                        }

                        // Generic delete path. Clear the stored certificate data, tell the user,
                        // delete the two key-store entries, then redraw. The redraw now finds no
                        // data and shows the empty view.
                        PreferenceUtil.setObjectValue(Keys.getKeyCertificateData(), null)
                        Util.showMessage(
                            "",
                            getString(R.string.digital_certificate_delete_success_alert),
                            requireContext()
                        )
                        deletePublicKeyAndCertificate()
                        showDigitalCertificateInformation()
                    }

                    Resource.Status.ERROR -> {
                        AndroidUtil.dismissProgressDialog()

                        // 12164 marks a network failure
                        response.error?.errorCode?.let {
                            if (it == 12164) {
                                showNetworkError()
                                return@observe
                            }
                        }

                        // A failure of a delete from the existence dialog uses the server message, or
                        // a generic delete error. Otherwise getErrorResponseMessage decides the
                        // text.
                        deleteDialog?.let {
                            if (deleteFromExistenceDialog) {
                                deleteFromExistenceDialog = false
                                deleteDialog?.dismiss()
                                showError(
                                    response.message
                                        ?: getString(R.string.digital_certificate_delete_error_alert)
                                )
                                return@observe
                            }
                        }

                        showError(getErrorResponseMessage(response.message))
                    }

                    else -> {}
                }
            } catch (ex: Exception) {
                // Any exception while handling a result, such as a fragment no longer attached, is
                // logged and the result is dropped.
                Log.e(null, ex.message)
            }
        }

        // Result of the inquiry started by the add button; the button shows its busy state while
        // it runs.
        viewModel.certificateInquiryResponse.observe(this) { response ->
            try {
                when (response.status) {

                    Resource.Status.LOADING -> enableOrDisableAddCertificateLoadingButton(true)

                    Resource.Status.SUCCESS -> {
                        enableOrDisableAddCertificateLoadingButton(false)
                        response.data?.let {
                            // Only an explicit true opens the delete dialog; false or null exist
                            // navigates straight to adding a certificate. Null data does nothing
                            // beyond resetting the button.
                            if (it.exist == true) {
                                showDeleteDialog(response.data)
                            } else {
                                findNavController().navigate(
                                    MyDigitalCertificateFragmentDirections
                                        .actionMyDigitalCertificateFragmentToAddDigitalCertificateFragment(
                                            response.data
                                        )
                                )
                            }
                        }
                    }

                    Resource.Status.ERROR -> {
                        enableOrDisableAddCertificateLoadingButton(false)
                        // 12164 marks a network failure
                        response.error?.errorCode?.let {
                            if (it == 12164) {
                                showNetworkError()
                                return@observe
                            }
                        }
                        showError(getErrorResponseMessage(response.message))
                    }

                    else -> {}
                }
            } catch (ex: Exception) {
                Log.e(null, ex.message)
            }
        }
    }

    /**
     * True only when the stored object deserializes to a non-null model; a read or cast failure is
     * logged and counts as no certificate.
     */
    private fun isExistCertificateData(): Boolean {
        try {
            val responseModel = PreferenceUtil.getObject(
                Keys.getKeyCertificateData(),
                DigitalCertificateRequestResponseModel::class.java
            ) as DigitalCertificateRequestResponseModel?
            if (responseModel != null) {
                return true
            } else
                return false
        } catch (ex: Exception) {
            Log.e(null, ex.message)
            return false
        }
    }

    /**
     * Runs after onCreateView and on every return, such as coming back from the add screen, so the
     * view matches the stored data.
     */
    override fun onResume() {
        super.onResume()
        if (isExistCertificateData())
            showDigitalCertificateInformation()
        else
            showEmptyView()
    }

    /**
     * Removes the "pr_key" and "digitalCer" entries; a failure is only logged and does not undo
     * the cleared preference data.
     */
    private fun deletePublicKeyAndCertificate() {
        try {
            DigitalCertificateManager.deleteEntry("pr_key")
            DigitalCertificateManager.deleteEntry("digitalCer")
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    /**
     * Resets the button to idle, styles it, and makes each tap send an existence inquiry with the
     * device's Util.getUniqueID() value.
     */
    private fun initAddCertificateButton() {
        val buttonRoot = binding.addCertificate
        enableOrDisableAddCertificateLoadingButton(false)
        buttonRoot.root.setBackgroundResource(R.drawable.button_deposit_filter_curved)
        buttonRoot.continueProgress.setBackgroundResource(R.color.DepositButtonBackGroundColorNormal)
        buttonRoot.buttonContinue.setOnClickListener {
            val uniqueId = Util.getUniqueID()
            viewModel.digitalCertificateExistenceInquiry(uniqueId)
        }
    }

    /**
     * true shows the spinner with the busy text; false restores the idle button with the
     * add-certificate label. Errors, such as a call before binding is set, are logged under the
     * class name.
     */
    private fun enableOrDisableAddCertificateLoadingButton(progressState: Boolean) {
        try {
            if (progressState) {
                binding.addCertificate.setLoading(true)
                binding.addCertificate.setText(getString(R.string.alert_Busy))
            } else {
                binding.addCertificate.setLoading(false)
                binding.addCertificate.setText(getString(R.string.addNewCertification))
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }
}
