/*
 * Shows the details of a digital cheque cashing and lets the user ask for its cashing status.
 * setUpForm hides the inherited button row, shows one inquiry button, points the header share icon
 * at the share copy of the content and attaches the list adapters. A click validates and calls the
 * view model's inquiry, and liveDataObserver handles its response. Success opens the inquiry
 * result screen, an error restores the button and shows the message, and back closes the whole
 * activity.
 */
package mobile.banking.fragment

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mobile.banking.activity.DigitalChequeCashingActivity
import mobile.banking.util.Resource
import mobile.banking.util.Utils

class DigitalChequeCashingDetailsFragment : BaseDigitalChequeCashingInformation() {
    override fun setUpForm() {
        binding.buttonLayout.visibility = View.GONE
        binding.inquiryButton.root.visibility = View.VISIBLE
        setOkButtonValues(binding.inquiryButton, getString(R.string.digital_cheque_cashing_inquiry_title), false)
        setOnShareClickListener()
        // Fills the share-only layout so the shared image carries the same values as the screen.
        setWidgetValues(binding.contentLayoutShare)
        initShareRecyclerViews()
        inquiryButtonListener()
        initInquiryButtonAppearance()
    }

    override fun liveDataObserver() {
        viewModel.inquiryCashingDigitalChequeResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.ERROR -> {
                    setOkButtonValues(binding.inquiryButton,
                        getString(R.string.digital_cheque_cashing_inquiry_title),
                        false
                    )
                    showError(getErrorResponseMessage(it.message))
                }

                // Only the pending state passes a null title with true. Both other branches
                // restore the title with false, so the button leaves this state once a response
                // arrives.
                Resource.Status.LOADING -> setOkButtonValues(binding.inquiryButton, null, true)
                Resource.Status.SUCCESS -> {
                    goToNextStep()
                    setOkButtonValues(binding.inquiryButton, getString(R.string.digital_cheque_cashing_inquiry_title), false)
                }
            }
        }
    }

    private fun setOnShareClickListener() {
        (activity as DigitalChequeCashingActivity).binding.header.shareImageView.setOnClickListener {
            Utils.shareData(
                view = binding.shareLayout,
                title = "digital cheque cashing receipt",
                scope = lifecycleScope
            )
        }
    }

    private fun initShareRecyclerViews() {
        binding.receiverViewRecyclerShare.adapter = receiverAdapter
        binding.recyclerViewSignersShare.adapter = signersAdapter
    }

    override fun onBackPressed() {
        // Back leaves the whole flow instead of popping to an earlier screen. The callback is tied
        // to viewLifecycleOwner, so it is removed along with this view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    private fun inquiryButtonListener() {
        binding.inquiryButton.buttonContinue.setOnClickListener {
            // When validate() fails, no request is sent and no observer branch runs.
            if (validate())
                viewModel.inquiryCashStatus()
        }
    }

    private fun initInquiryButtonAppearance() {
        with(binding.inquiryButton) {
            continueProgress.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
            buttonContinue.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccept
                )
            )
            parent.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.button_inner_transparent_curved
            )
        }
    }

    private fun goToNextStep() {
        findNavController().navigate(DigitalChequeCashingDetailsFragmentDirections.toDigitalChequeCashingInquiryResultFragment())
    }
}
