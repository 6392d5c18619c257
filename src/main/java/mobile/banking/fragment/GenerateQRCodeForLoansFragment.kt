/*
 * Lets the user enter an amount for a QR code tied to a loan, shows the loan number and moves on
 * to the share screen once generation succeeds. The loan model is read from the host activity's
 * intent into the view model when the view is created, and the loan-number row reads it back from
 * there. Amount edits go to the view model as they happen, the button starts generation, and the
 * observed result drives the button state and navigation.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.navigation.fragment.findNavController

import mob.banking.android.R
import mob.banking.android.databinding.FragmentGenerateQrCodeForLoanBinding

import mobile.banking.extension.TextViewExtension.setTextColor
import mobile.banking.model.QRCodeLoanModel
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.GenerateQRCodeForLoansViewModel

class GenerateQRCodeForLoansFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<GenerateQRCodeForLoansViewModel>(R.layout.fragment_generate_qr_code_for_loan) {

    private lateinit var binding: FragmentGenerateQrCodeForLoanBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes inflateLayout returns this layout's binding. addRowsToLayout reads the
        // loan model from the view model, so getExtras must already have stored it.
        binding = inflateLayout(layoutId, container) as FragmentGenerateQrCodeForLoanBinding
        getExtras()
        return binding.root
    }

    override fun init(view: View) {
        setGenerateQRCodeButtonListener()
        addRowsToLayout(binding.contentLayout)
        // The third argument selects the loading look: LOADING passes null text with true, while
        // every other case restores the label with false.
        setOkButtonValues(
            binding.generateQrButton,
            getString(R.string.generate_qr_code_for_loans_ok_button_text),
            false
        )
        setCloseBannerListener()
    }

    override fun setUpForm() {
        initTopBanner()
    }

    override fun liveDataObserver() {
        updateViewModel()
        observeFromViewModel()
    }

    private fun observeFromViewModel() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.qrModelGenerateResultLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    setOkButtonValues(
                        binding.generateQrButton,
                        getString(R.string.generate_qr_code_for_loans_ok_button_text),
                        false
                    )
                    // No arguments are passed here, so the next screen gets nothing through this
                    // call.
                    findNavController().navigate(
                        GenerateQRCodeForLoansFragmentDirections.toShareQRCodeForLoansFragment()
                    )
                }

                Resource.Status.ERROR -> {
                    // The label is restored after the error so the user can tap again to retry.
                    showError(getErrorResponseMessage(it.message))
                    setOkButtonValues(
                        binding.generateQrButton,
                        getString(R.string.generate_qr_code_for_loans_ok_button_text),
                        false
                    )
                }

                Resource.Status.LOADING -> {
                    setOkButtonValues(
                        binding.generateQrButton,
                        null,
                        true
                    )
                }

            }
        }
    }

    private fun updateViewModel() {
        binding.viewAmount.editTextAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, not only on submit, so the view model always holds the
                // latest filtered amount when generation starts.
                viewModel.setAmount(TextUtil.removeNonNumericFromText(s.toString()))
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun initTopBanner() {
        binding.topBanner.apply {
            imageViewInfo.setImageResource(R.drawable.ic_loan_qr)

            supportedBankNotificationTextView.apply {
                text = getString(R.string.generate_qr_code_for_loans_banner_title)
                setTextColor(requireContext(), R.color.titleTextColor)
            }

            textViewInfoContent.apply {
                text = getString(R.string.generate_qr_code_for_loans_banner_description)
                setTextColor(requireContext(), R.color.textColor1)
                Util.setPersianBoldFont(this)
            }
        }
    }

    private fun setCloseBannerListener() {
        binding.topBanner.apply {
            layoutCancel.setOnClickListener {
                textViewInfoContent.apply {
                    // If the text is shown, this hides it and turns the cancel icon 45 degrees; if
                    // hidden, it shows it again and resets the rotation to 0.
                    val isVisible = (visibility == View.VISIBLE)
                    visibility = if (!isVisible) View.VISIBLE else View.GONE
                    imageViewCancel.rotation = if (isVisible) 45f else 0f
                }
            }
        }
    }

    private fun addRowsToLayout(contentLayout: LinearLayout) {
        val qrCodeModelToGenerate = viewModel.qrCodeModelToGenerate
        // If no loan model was stored, ln is passed as null.
        Utils.addResponsiveRowToLayout(
            contentLayout,
            requireContext(),
            getString(R.string.loan_Number),
            qrCodeModelToGenerate?.ln,
            R.color.textColor1,
            false
        )
    }

    private fun setGenerateQRCodeButtonListener() {
        binding.generateQrButton.buttonContinue.setOnClickListener {
            // The button is not disabled here; only a LOADING result from the observer changes its
            // state.
            viewModel.generateQrCode()
        }
    }

    private fun getExtras() {
        try {
            // If the intent or its extras are missing, null is stored; if the read throws, the
            // error is only logged and nothing is stored.
            viewModel.setQRCodeModel(
                activity?.intent?.extras?.getParcelable<QRCodeLoanModel>("qrCodeLoanModel")
            )
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }
}
