/*
 * Shows a generated loan-payment QR code with a title containing the amount, once on screen and
 * again inside a share layout, and lets the header share icon of the host activity send that share
 * layout. All data comes from the shared view model: the QR bitmap result and the amount are read
 * once when liveDataObserver runs, not observed. Back press finishes the whole activity.
 */
package mobile.banking.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import mob.banking.android.R
import mob.banking.android.databinding.FragmentShareQrCodeForLoanBinding

import mobile.banking.activity.GenerateQRCodeForLoansActivity
import mobile.banking.util.Utils
import mobile.banking.viewmodel.GenerateQRCodeForLoansViewModel

class ShareQRCodeForLoansFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<GenerateQRCodeForLoansViewModel>(mob.banking.android.R.layout.fragment_share_qr_code_for_loan) {

    private lateinit var binding: FragmentShareQrCodeForLoanBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every later method that touches binding assumes this assignment has already happened.
        binding = inflateLayout(layoutId, container) as FragmentShareQrCodeForLoanBinding
        return binding.root
    }

    override fun setUpForm() {

    }

    override fun init(view: View) {
        setShareButtonListener()
    }

    override fun liveDataObserver() {
        updateFromViewModel()
    }

    private fun updateFromViewModel() {
        // Only the current value is read, so if no result has been posted yet, both images stay
        // empty and nothing here fills them later.
        viewModel.qrModelGenerateResultLiveData.value?.data?.let {qrBitmap->
            binding.qrImage.setImageBitmap(qrBitmap)
            binding.qrImageShare.setImageBitmap(qrBitmap)
        }

        val qrToGenerate = viewModel.qrCodeModelToGenerate
        val amount = qrToGenerate?.am
        setQRTitle(amount)
    }

    private fun setQRTitle(amount: String?) {
        val builder = SpannableStringBuilder()
            .append(getString(R.string.share_qr_code_for_loans_start_title))
            .append(' ')
        val color = ContextCompat.getColor(requireContext(), mob.banking.android.R.color.textColor1)
        val span = ForegroundColorSpan(color)
        // start1 and start2 are both the length after the prefix and space, so the colour and bold
        // spans cover exactly the formatted amount.
        val start1 = builder.length
        val hanDounSpan = StyleSpan(Typeface.BOLD)
        val start2 = builder.length
        builder.append(Utils.getCurrencyValue(amount))
        builder.setSpan(hanDounSpan,start2,builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // With SPAN_INCLUSIVE_EXCLUSIVE, text appended at the span end is not covered, so the
        // trailing space and end title stay plain.
        builder.setSpan(span, start1, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.append(' ')
            .append(getString(R.string.share_qr_code_for_loans_end_title))

        binding.qrTitle.text = builder
        // The same builder goes to both views, so the shared image carries the same styled title.
        binding.qrTitleShare.text = builder
    }

    /**
     * Assumes the host activity is GenerateQRCodeForLoansActivity; any other host makes the cast
     * throw.
     */
    private fun setShareButtonListener() {

        (activity as GenerateQRCodeForLoansActivity).binding.header.shareImageView.setOnClickListener {

            Utils.shareData(binding.shareLayout, "generate QR for pay loan"+"receipt",lifecycleScope)
        }


    }


    override fun onBackPressed() {

        val dispatcher = requireActivity().onBackPressedDispatcher
        // Registering with viewLifecycleOwner removes the callback when this view is destroyed.
        dispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                   activity?.finish()
                }
            })
    }
}
