/*
 * Runs the confirm step of digital cheque cashing on top of BaseDigitalChequeCashingInformation,
 * showing the inquiry preview with an OK button and a correction button. Pressing OK calls
 * viewModel.cashDigitalCheque() if validate() passes. The observer on cashingDigitalChequeResponse
 * then shows a progress dialog while loading and ends in either a success MessageBox or an error.
 * From the success box the user opens the details fragment or finishes the activity, and
 * correction navigates back up. If the first inquiry result is from another bank, the OK button is
 * dimmed and loses its click listener.
 */
package mobile.banking.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.ViewButtonWithProgressBinding
import mobile.banking.dialog.MessageBox
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Resource
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeCashingViewModel

class DigitalChequeCashingPreviewFragment :
    BaseDigitalChequeCashingInformation() {

    override fun setUpForm() {

        binding.buttonLayout.visibility = View.VISIBLE
        Utils.customizeOkButton(binding.okLayout)
        // Starts the button idle with the OK label; false means the text is shown rather than the
        // spinner.
        setOkButtonValues(binding.okLayout, getString(R.string.cmd_Ok), false)

        showBankWarningIfNeeded()

    }

    override fun init(view: View) {
        super.init(view)
        setOkButtonListener()
        setCorrectButtonListener()
    }

    override fun liveDataObserver() {
        viewModel.cashingDigitalChequeResponse.observe(viewLifecycleOwner) { response ->

            when (response.status) {

                // The progress dialog blocks the screen while the request runs, and both SUCCESS
                // and ERROR dismiss it before showing anything else.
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
                    showError(getErrorResponseMessage(response.message))
                }

                else -> Unit

            }
        }
    }

    private fun setOkButtonListener() {
        binding.okLayout.buttonContinue.setOnClickListener {
            if (validate()) {
                viewModel.cashDigitalCheque()
            }
        }
    }

    private fun goToNextStep() {
        findNavController().navigate(DigitalChequeCashingPreviewFragmentDirections.toDigitalChequeCashingDetailsFragment())
    }


    private fun showSuccessAlert() {

        MessageBox.Builder(requireContext())
            .setTitle(getString(R.string.digital_cheque_cashing_success_title, viewModel.cashingDigitalChequeRequest.value?.holderDepositNumber))
            .setTitleColor(R.color.successTextColor)
            .setIcon(R.drawable.ic_success_light)
            .setMessage(getString(R.string.digital_cheque_cashing_success_description))
            .setMessageColor(R.color.lightGray10)
            .hideMargin(false)
            .setPositiveButton(getString(R.string.cmd_detail)) { _, _ -> goToNextStep() }
            .setNegativeButton(getString(R.string.cmd_close)) { _, _ -> activity?.finish() }
            .setCancelable(false)
            .show()

    }

    override fun setOkButtonValues(
        view: ViewButtonWithProgressBinding,
        text: String?,
        show: Boolean
    ) {
        // When loading, the label is cleared so only the progress shows: show=true gives text ""
        // whatever text was passed, and show=false shows text.
        view.loading = show

        if (show) {
            view.text = ""
        } else {
            view.text = text
        }

    }

    private fun setCorrectButtonListener() {
        binding.buttonCorrection.setOnClickListener {
            goToFirstStep()
        }
    }

    // The cheque can only be cashed here when it belongs to bank code "15"
    private fun showBankWarningIfNeeded() {
        // Through the safe calls and getOrNull(0), a missing preview, an empty result list or a
        // null bank code all compare unequal, so each of these cases also shows the warning.
        if ("15" != viewModel.previewModel.value?.inquiryChequeResultList?.getOrNull(0)?.bankCode) {

            binding.differentBankWarning.visibility = View.VISIBLE

            binding.okLayout.apply {
                parent.alpha = 0.3f
                // Clearing the listener only disables OK when this runs after init has attached it
                // in setOkButtonListener.
                buttonContinue.setOnClickListener(null)
            }

        }
    }

    private fun goToFirstStep() {
        findNavController().navigateUp()
    }


}
