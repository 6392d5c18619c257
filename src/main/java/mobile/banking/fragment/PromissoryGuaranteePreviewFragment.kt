/*
 * Shows the guarantor's preview of a promissory note, signs it on the device and sends it to be
 * finalized. setUpForm restyles the shared preview layout for the guarantee flow. The sign button
 * validates the form, signs the digest into signedPdf and passes it with the PEM certificate to
 * the activity-scoped PromissoryViewModel. liveDataObserver then handles the finalize response: it
 * stores the multi-signed PDF on the host activity and navigates to the result screen, or shows an
 * error. viewModel must be assigned in onCreate before the base class setup runs.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.ViewButtonWithProgressBinding
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.crypto.DigitalCertificateManager
import mobile.banking.data.util.DateUtil
import mobile.banking.rest.entity.PromissoryFinalizeResponseModel
import mobile.banking.rest.entity.PromissoryGuaranteeFinalizeResponse
import mobile.banking.util.AndroidUtil
import mobile.banking.util.ConstraintLayoutUtils
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.PromissoryViewModel

/**
 * Guarantor variant of the preview screen that overrides form setup, response handling,
 * validation, date formatting and the OK button's look.
 */
class PromissoryGuaranteePreviewFragment : RegisterPromissoryPreviewFragment(true) {


    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity, so every fragment of the same activity gets this
        // PromissoryViewModel instance; it is assigned before super.onCreate so the field is
        // already set while the base onCreate runs.
        viewModel = ViewModelProvider(requireActivity()).get(PromissoryViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun setUpForm() {
        super.setUpForm()

        binding.importerIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_promissory_guarantee_logo
            )
        )

        binding.importerTitle.text = getString(R.string.promissory_guarantor_info)

        // show guarantor level navigation
        binding.promissoryWizard.apply {
            setLevelsText(
                resources.getStringArray(R.array.promissory_guarantee_levels).toList()
            )
            initiateLevel(3)
        }

        binding.layoutFullNameReceiver.dataBinding.textViewTitle.text =
            getString(R.string.promissory_fullName)

        //align progress to start of okButton and clear its end margin
        customizeOkButton()
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop once the view is destroyed. On SUCCESS with
     * null data the dialog closes but nothing is saved and no navigation happens.
     */
    override fun liveDataObserver() {
        (viewModel as PromissoryViewModel).getPromissoryGuaranteeFinalizeResponse().observe(
            viewLifecycleOwner
        ) { response: Resource<PromissoryGuaranteeFinalizeResponse> ->
            when (response.status) {
                Resource.Status.LOADING -> {
                    AndroidUtil.showProgressDialog(
                        requireActivity(),
                        getString(R.string.waitMessage)
                    )
                }

                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    response.data?.let {
                        // The host must be RegisterPromissoryActivity; otherwise this cast throws.
                        with(activity as RegisterPromissoryActivity) {
                            // save multi signed pdf that came in response
                            pdfDigest = it.multiSignedPdf

                        }
                        // The result carries the response timestamp, a null second value and the
                        // selected note's promissoryId, which is null when no details are
                        // selected.
                        findNavController().navigate(
                            PromissoryGuaranteePreviewFragmentDirections.toRegisterPromissoryResultStatusFragment(
                                PromissoryFinalizeResponseModel(
                                    it.timestamp,
                                    null,
                                    viewModel.getSelectedPromissoryDetails()
                                        ?.promissoryId
                                )
                            )
                        )
                    }
                }

                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    showError(
                        getErrorResponseMessage(response.message)
                    )
                }

                else -> {

                }
            }
        }
    }

    /**
     * If setting up the listener throws, the button is reset to the signature label without
     * loading and a local failure message is shown.
     */
    override fun setSignButtonListener() {
        try {
            with(binding.okButton) {
                buttonContinue.setOnClickListener {
                    // Nothing is signed or sent unless validation passes.
                    if (!validate()) return@setOnClickListener
                    AndroidUtil.showProgressDialog(
                        requireActivity(), getString(R.string.waitMessage)
                    )
                    //Sign digest and make signed pdf
                    signedPdf = signDigest()
                    // A null or empty result means local signing failed, so no finalize request is
                    // made and the dialog opened just above is closed here.
                    if (signedPdf != null && signedPdf!!.isNotEmpty()) {
                        //if signed pdf sign is successfully, we call Promissory guarantee Finalize
                        (viewModel as PromissoryViewModel).promissoryGuaranteeFinalize(
                            signedPdf!!,
                            getStringCertificate()
                        )
                    } else {
                        AndroidUtil.dismissProgressDialog()
                        showError(
                            getString(R.string.localOperationFail)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            setOkButtonValues(
                binding.okButton, getString(R.string.signature), false
            )
            Log.e(this::class.simpleName, e.message)
            showError(getString(R.string.localOperationFail))
        }
    }

    /**
     * Short-circuits, so super.validate runs only after validateSign passes.
     */
    override fun validate(): Boolean {
        return if (validateSign()) {
            super.validate()
        } else {
            false
        }
    }

    /**
     * Converts creationDateTime to a Persian date and falls back to the unknown-state text when
     * the value is invalid or the conversion returns null.
     */
    override fun setCreationDate(): String {
        return if (Util.hasValidValue(viewModel.getSelectedPromissoryDetails()?.creationDateTime)) {
            val output = DateUtil.convertGregorianDateFormatToPersianDate(
                viewModel.getSelectedPromissoryDetails()?.creationDateTime!!, false
            )
            output ?: getString(
                R.string.promissory_unknown_state
            )
        } else {
            getString(R.string.promissory_unknown_state)
        }
    }

    /**
     * Returns the stored certificate as PEM Base64, or null when none loads or loading throws;
     * that null is still sent with the finalize call.
     */
    private fun getStringCertificate(): String? {
        return try {
            val certificate = DigitalCertificateManager.loadCertificate()
            certificate?.let {
                DigitalCertificateManager.convertCertificateToPEMBase64(it)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
            null
        }
    }

    override fun setOkButtonValues(
        view: ViewButtonWithProgressBinding, text: String?, show: Boolean
    ) {
        view.loading = show
        // While loading, the text is cleared so only the progress indicator shows; otherwise the
        // given text is restored.
        if (show) view.text = "" else view.text = text
    }

    private fun customizeOkButton() {
        with(binding.okButton) {
            ConstraintLayoutUtils.startToStart(
                mainLayout, continueProgress.id, mainLayout.id
            )

            // Reassigning layoutParams makes the view lay out again with the zero end margin.
            continueProgress.layoutParams =
                (continueProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = 0
                }
        }
    }

    /**
     * A null or empty due date shows the "immediately" text. If a non-empty date fails to convert,
     * the due date row is hidden and the empty or null result is returned as it is.
     */
    override fun getDueDate(): String? {
        val date = viewModel.getSelectedPromissoryDetails()?.dueDate
        return when {
            !date.isNullOrEmpty() -> {
                val convertedDate = DateUtil.convertGregorianDateFormatToPersianDate(date, false)
                if (convertedDate.isNullOrEmpty()) {
                    binding.layoutDueDate.visibility = View.GONE
                }
                convertedDate
            }

            else -> {
                getString(R.string.due_date_immediately)
            }
        }
    }
}
