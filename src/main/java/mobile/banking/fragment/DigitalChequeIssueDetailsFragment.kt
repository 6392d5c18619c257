/*
 * Shows the finished digital cheque issue as a read-only receipt built on
 * BaseDigitalChequeIssueInformation. setUpForm hides the buttons, fills the share content and both
 * lists, and sets a watermark background. The host activity's header share icon shares
 * shareLayout, and back press finishes the activity instead of returning to earlier steps.
 * liveDataObserver is empty, so later view model changes are not reflected.
 */
package mobile.banking.fragment

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import mob.banking.android.R
import mobile.banking.activity.DigitalChequeIssueActivity
import mobile.banking.util.Utils

class DigitalChequeIssueDetailsFragment : BaseDigitalChequeIssueInformation() {

    override fun setUpForm() {
        binding.buttonLayout.visibility = View.GONE

        setOnShareClickListener()
        setWidgetValues(binding.contentLayoutShare)


        binding.receiverViewRecyclerShare.adapter = receiverAdapter
        binding.recyclerViewSignersShare.adapter = signersAdapter
        binding.layoutInfo.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.report_not_certain_watermark)
    }

    private fun setOnShareClickListener() {

        (activity as DigitalChequeIssueActivity).binding.header.shareImageView.setOnClickListener {
            binding.shareLayout.also {
                Utils.shareData(
                    it,
                    "digital cheque issue receipt",
                    lifecycleScope
                )
            }
        }
    }

    override fun liveDataObserver() {

    }

    override fun onBackPressed() {
        // The callback is tied to viewLifecycleOwner, so it is removed when this fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })
    }
}
