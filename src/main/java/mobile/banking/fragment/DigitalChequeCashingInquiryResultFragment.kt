/*
 * Shows the outcome of a digital cheque cashing inquiry: the status style, its description, any
 * reject reason and the Sayad ID. Each value goes both to the visible widgets and to a parallel
 * share layout, which the header share icon turns into a shared receipt. Values are read once, in
 * init, from the view model's current response and request. liveDataObserver is empty, so later
 * changes to that data are not shown. Back closes the whole activity.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeInquiryResultCashingBinding
import mobile.banking.activity.DigitalChequeCashingActivity
import mobile.banking.enums.DigitalChequeCashingState
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeCashingViewModel

class DigitalChequeCashingInquiryResultFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeCashingViewModel>(R.layout.fragment_digital_cheque_inquiry_result_cashing) {

    private lateinit var binding: FragmentDigitalChequeInquiryResultCashingBinding

    override fun setUpForm() {
        setOnShareClickListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_digital_cheque_inquiry_result_cashing,
            container,
            false
        )
        // Applies the app font across the inflated view tree before the view is returned.
        Util.setFont(binding.root as ViewGroup)
        return binding.root
    }

    private fun setWidgetValues() {
        try {
            // With no response data the block is skipped, and the status and reason widgets keep
            // their layout values. The Sayad ID below is still set.
            viewModel.inquiryCashingDigitalChequeResponse.value?.data?.run {
                val style = DigitalChequeCashingState.parse(requestStatus)
                binding.statusValue.statusStyle = style
                binding.shareStatusValue.statusStyle = style

                // A null description falls back to the unknown string, while rejectReason is
                // written as it is, null included.
                val requestStatusDescription = requestStatusDescription ?: getString(R.string.unknown)
                binding.statusValue.text =  requestStatusDescription
                binding.shareStatusValue.text =  requestStatusDescription

                binding.statusValue.gravity = Gravity.RIGHT
                binding.shareStatusValue.gravity = Gravity.RIGHT

                binding.reasonText.text = rejectReason
                binding.shareReasonText.text = rejectReason
            }
            val sayadID = viewModel.cashingDigitalChequeRequest.value?.sayadID
            binding.sayadIdLayout.dataBinding.textViewValue.text = sayadID
            binding.shareSayadIdLayout.dataBinding.textViewValue.text = sayadID
        } catch (e: Exception) {
            Log.e("initWidgetsException", e.message)
        }
    }

    override fun init(view: View) {
        setWidgetValues()
    }

    override fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    private fun setOnShareClickListener() {
        (activity as DigitalChequeCashingActivity).binding.header.shareImageView.setOnClickListener {
            Utils.shareData(
                view = binding.shareLayout,
                title = "digital cheque cashing inquiry receipt",
                scope = lifecycleScope
            )
        }
    }

    override fun liveDataObserver() {}
}
