/*
 * Shows the issue form read-only as a preview and submits the digital cheque issue from it.
 * Tapping the OK button runs validate() and, only if that passes, asks the view model to issue the
 * cheque. The observer on the issue response reacts to the result: it shows a progress dialog
 * while loading, a success dialog that leads to the details step or closes the activity, or an
 * error message. The correction button navigates back to the basic-information step.
 */
package mobile.banking.fragment

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController

import mob.banking.android.R
import mob.banking.android.databinding.DialogSuccessWithDescriptionBinding
import mob.banking.android.databinding.ViewButtonWithProgressBinding

import mobile.banking.dialog.MessageBox
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.util.Utils

class DigitalChequeIssuePreviewFragment : BaseDigitalChequeIssueInformation() {

    /**
     * The OK button starts with the plain OK label and no spinner, because false is passed as the
     * loading flag to setOkButtonValues.
     */
    override fun setUpForm() {
        binding.buttonLayout.visibility = View.VISIBLE
        Utils.customizeOkButton(binding.okLayout)
        setOkButtonValues(binding.okLayout, getString(R.string.cmd_Ok), false)
        binding.layoutInfo.background = null
    }

    override fun init(view: View) {
        super.init(view)
        setOkButtonListener()
        setCorrectButtonListener()
    }

    override fun liveDataObserver() {
        // The observer is tied to viewLifecycleOwner, so it stops receiving results when the
        // fragment's view is destroyed. The progress dialog is dismissed before either the success
        // or the error UI is shown.
        viewModel.issueDigitalChequeResponseLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> AndroidUtil.showProgressDialog(
                    requireContext(),
                    getString(R.string.waitMessage)
                )

                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    showSuccessAlert()
                }

                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    showError(getErrorResponseMessage(it.message))
                }

                else -> {}
            }
        }
    }

    private fun setOkButtonListener() {
        binding.okLayout.buttonContinue.setOnClickListener {
            // If validate() fails, nothing is sent.
            if (validate()) {
                viewModel.issueDigitalCheque()
            }
        }
    }

    private fun goToNextStep() {
        findNavController().navigate(
            DigitalChequeIssuePreviewFragmentDirections.toDigitalChequeIssueDetailsFragment()
        )
    }

    private fun showSuccessAlert() {
        // The fragment's root view is passed only as the parent for layout parameters, and
        // attachToRoot is false, so the dialog holds the inflated view.
        val successBinding = DataBindingUtil.inflate<DialogSuccessWithDescriptionBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_success_with_description,
            this@DigitalChequeIssuePreviewFragment.view as ViewGroup,
            false
        )
        Util.setFont(successBinding.root as ViewGroup)
        // The reference line is built as the sayadId label, then ": ", then the sayadId from the
        // current issue request model.
        successBinding.referenceNumberTextView.text = StringBuilder(
            getString(R.string.sayadId)
        )
            .append(": ")
            .append(viewModel.issueRequestModel.value?.sayadId)
        successBinding.description.text = getString(R.string.digital_cheque_issue_success_description)
        successBinding.titleTextView.text = getString(R.string.digital_cheque_issue_success_title)
        MessageBox.Builder(requireContext())
            .setView(successBinding.root)
            .setPositiveButton(
                getString(R.string.cmd_detail)
            ) { _: DialogInterface?, _: Int -> goToNextStep() }
            .setNegativeButton(
                getString(R.string.cmd_close)
            ) { _: DialogInterface?, _: Int ->
                activity?.finish()
            }
            .setCancelable(false)
            .show()
    }

    override fun setOkButtonValues(
        view: ViewButtonWithProgressBinding,
        text: String?,
        show: Boolean
    ) {
        // While loading, the label is cleared so only the spinner shows. Otherwise the given text
        // is shown.
        if (show) {
            view.setLoading(show)
            view.setText("")
        } else {
            view.setLoading(show)
            view.setText(text)
        }
    }

    private fun setCorrectButtonListener() {
        binding.buttonCorrection.setOnClickListener { goToFirstStep() }
    }

    private fun goToFirstStep() {
        findNavController().navigate(
            DigitalChequeIssuePreviewFragmentDirections.toDigitalChequeIssueBasicInformationFragment()
        )
    }
}
