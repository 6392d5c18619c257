/*
 * Collects the payment details for a promissory note and asks the shared PromissoryViewModel to
 * finalize it. init registers the deposit picker, fills the summary text from the view model's
 * preview data and wires the continue button. Continue reads the stored certificate, validates the
 * form and sends a finalize request built from the preview, the activity's pdfDigest and the
 * selected source deposit. The observer in liveDataObserver reacts only after that request. On
 * success it moves the signed PDF into the activity and navigates to the result screen.
 */
package mobile.banking.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentRegisterPromissoryPaymentBinding
import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.crypto.DigitalCertificateManager
import mobile.banking.enums.DepositType
import mobile.banking.rest.entity.PromissoryFinalizeResponseModel
import mobile.banking.rest.entity.PromissoryRequestFinalizeEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.PersianNumberToWordUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.PromissoryViewModel

/**
 * Hosted by RegisterPromissoryActivity; several calls cast activity to it, so it fails with a
 * ClassCastException in any other host.
 */
class RegisterPromissoryPaymentFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<PromissoryViewModel>(R.layout.fragment_register_promissory_payment) {
    lateinit var binding: FragmentRegisterPromissoryPaymentBinding
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Gate for the finalize observer: true means emissions are ignored. Continue sets it to false,
     * and success or error set it back to true, so only results of a request made from this screen
     * are handled.
     */
    private var isFirstTime = true
    override fun init(view: View) {

        // Must be registered here, before the fragment is started, as the Activity Result API
        // requires.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // The picked deposit is kept in the picker activity's static field, and the
                // finalize request reads it from there. This label only shows it, and validate
                // checks the label.
                binding.selectDeposit.text =
                    EntitySourceDepositSelectActivity.selectedSourceDeposit?.aliasORNumber
            }
        }
        setWidgetValue()
        binding.selectDeposit.setOnClickListener { chooseDeposit() }
        binding.buttonContinue.setOnClickListener {
            // The certificate is read before validation runs. A failure to load it shows its own
            // error, and both must succeed for a request to be sent.
            val certificateString = getStringCertificate()
            if (validate() && !certificateString.isNullOrEmpty()) {
                viewModel.getPromissoryPreviewInformation()?.let {
                    // If the preview data is null, no request is sent, but isFirstTime is still
                    // cleared below.
                    viewModel.promissoryFinalize(
                        PromissoryRequestFinalizeEntity(
                            it.promissoryRequestId,
                            certificateString,
                            (activity as RegisterPromissoryActivity).pdfDigest,
                            it.promissoryPrice,
                            it.commissionAmount,
                            EntitySourceDepositSelectActivity.selectedSourceDeposit?.number,
                            EntitySourceDepositSelectActivity.selectedSourceDeposit?.number,
                            binding.descriptionText.text.toString(),
                            null
                        )
                    )
                }
                isFirstTime = false
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setWidgetValue() {
        // The preview is read three times. Any missing part leaves its value null rather than
        // failing.
        val inputModel = viewModel.getPromissoryPreviewInformation()?.inputModel
        val toWordAmount =
            SpannableString(inputModel?.amount?.let { PersianNumberToWordUtil.wordifyRials(it) }).apply {
                // Colours the whole spelled-out amount; the flags value 0 is passed as the span
                // mode.
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.textColor1, null)),
                    0, this.length, 0
                )
            }

        val amount = viewModel.getPromissoryPreviewInformation()?.promissoryPrice
        val fee = viewModel.getPromissoryPreviewInformation()?.commissionAmount

        binding.paymentDescription.text =  SpannableStringBuilder().apply {
            append(getString(R.string.promissory_description_first))
            // The amount in words is shown in bold
            val start = length
            append(toWordAmount)
            // Bolds only the range just appended. For example, with a 10-char first text and
            // 20-char words, the range 10..30 is bold. Because the end is exclusive, the space and
            // closing text added after it stay regular.
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(getString(R.string.promissory_description_last))
        }
        binding.layoutAmount.dataBinding.textViewValue.text = Utils.getCurrencyValue(amount.toString())
        binding.layoutAmountCommission.dataBinding.textViewValue.text = Utils.getCurrencyValue(fee.toString())
        binding.layoutAmountPayable.dataBinding.textViewValue.text =
            Utils.getCurrencyValue((if (amount != null && fee != null) amount + fee else null).toString())
        setAmountsBold()
    }

    private fun chooseDeposit() {
        val intent = Intent(requireContext(), EntitySourceDepositSelectActivity::class.java)
        // Passes the deposit kind under the "depositType" extra for the picker activity to read.
        intent.putExtra("depositType", DepositType.CanTransferWithoutSatchel)
        startForResult.launch(intent)
    }

    /**
     * Checks run in order and only the first failure is shown: deposit label first, then the
     * description. The base class check runs only when both are filled.
     */
    override fun validate(): Boolean {
        return if (binding.selectDeposit.text.isNullOrEmpty()) {
            showError(getString(R.string.promissory_deposit_choose_error))
            false
        } else if (binding.descriptionText.text.isNullOrEmpty()) {
            showError(getString(R.string.promissory_deposit_description_error))
            false
        }else {
            super.validate()
        }
    }

    /**
     * A missing certificate yields null quietly, so continue then does nothing. Any exception is
     * logged and shown as a local operation failure.
     */
    private fun getStringCertificate(): String? {
        var stringCertificate: String? = null
        try {
            val certificate = DigitalCertificateManager.loadCertificate()
            if (certificate != null)
                stringCertificate = DigitalCertificateManager.convertCertificateToPEMBase64(certificate)
        }catch (ex: Exception){
            Log.e(this::class.simpleName, ex.message)
            showError(getString(R.string.localOperationFail))
            return null
        }
        return stringCertificate
    }

    private fun setAmountsBold(){
        Util.setPersianBoldFont(binding.layoutAmount.dataBinding.textViewValue)
        Util.setPersianBoldFont(binding.layoutAmountPayable.dataBinding.textViewValue)
        Util.setPersianBoldFont(binding.layoutAmountCommission.dataBinding.textViewValue)
    }

    override fun liveDataObserver() {
        viewModel.finalizePromissoryResponse.observe(this) { resource: Resource<PromissoryFinalizeResponseModel> ->
            if (!isFirstTime) {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        AndroidUtil.showProgressDialog(
                            requireContext(),
                            getString(R.string.waitMessage)
                        )
                    }

                    Resource.Status.SUCCESS -> {
                        AndroidUtil.dismissProgressDialog()
                        // A SUCCESS with null data dismisses the dialog but does not navigate.
                        resource.data?.let {
                            (activity as RegisterPromissoryActivity).pdfDigest = it.multiSignedPdf
                            // Keep the signed PDF in the activity instead of passing it through navigation
                            it.multiSignedPdf = null
                            findNavController().navigate(
                                RegisterPromissoryPaymentFragmentDirections.actionRegisterPromissoryPaymentFragmentToRegisterPromissoryResultStatusFragment(
                                    it
                                )
                            )
                        }
                        // Re-arms the gate so later re-deliveries of the same result, such as when
                        // coming back to this screen, are not handled again.
                        isFirstTime = true
                    }

                    Resource.Status.ERROR -> {
                        AndroidUtil.dismissProgressDialog()
                        // The server message is mapped through the base fragment's error text
                        // before it is shown.
                        showError(getErrorResponseMessage(resource.message))
                        isFirstTime = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**   Inflate view      **/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates through DataBindingUtil so binding is set before init and setWidgetValue use
        // it.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_register_promissory_payment, container, false
        )
        Util.setFont(binding.root as ViewGroup)

        val activity = (activity as RegisterPromissoryActivity)
        binding.promissoryWizard.apply {
            setLevelsText(resources.getStringArray(R.array.promissory_levels).asList())
            // Shows the wizard with its level labels from the promissory_levels array, set to
            // level 3.
            initiateLevel(3)
        }
        activity.binding.activityTitleTextview.text = getString(R.string.promissory_payment)
        // The base onCreateView is still called, but its returned view is not used; the binding
        // root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun setUpForm() {

    }

    /**
     * Back goes straight to the amount screen, skipping any screens in between. The callback is
     * tied to viewLifecycleOwner, so it is removed when this view is destroyed.
     */
    override fun onBackPressed() {
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                // inclusive = false keeps registerPromissoryAmountFragment on the stack as the
                // visible screen.
                findNavController().popBackStack(R.id.registerPromissoryAmountFragment, false)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }
}
