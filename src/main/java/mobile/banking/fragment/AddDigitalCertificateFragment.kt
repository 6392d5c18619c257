/*
 * Lets the user pick a source deposit and review a summary, then requests a digital certificate
 * for the customer in the navigation argument's inquiry response. The deposit comes back from a
 * separate selection activity through an activity-result launcher and is held in chosenDeposit.
 * The continue button is refused until a deposit exists, and it swaps the chooser layout for the
 * confirmation layout. The confirm button builds a CSR and sends the request through the view
 * model. liveDataObserver handles the result: it parses the returned certificate as X.509, hands
 * it to DigitalCertificateManager, saves the rest of the response in preferences, then navigates
 * up.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import java.io.ByteArrayInputStream
import java.io.Serializable
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import mob.banking.android.R
import mob.banking.android.databinding.FragmentAddDigitalCertificateBinding

import mobile.banking.activity.DigitalCertificateActivity
import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.common.Keys
import mobile.banking.crypto.DigitalCertificateManager
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositType
import mobile.banking.rest.entity.DigitalCertificateInquiryResponseModel
import mobile.banking.rest.entity.DigitalCertificateRequestEntity
import mobile.banking.rest.entity.DigitalCertificateRequestResponseModel
import mobile.banking.rest.entity.DigitalCertificateUserCustomerInfo
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Calender
import mobile.banking.util.ConstraintLayoutUtils
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.DigitalCertificateViewModel

import org.bouncycastle.util.Strings

/**
 * The constructor flag overrides the base fragment's useSharedViewModel property and defaults to
 * true.
 */
class AddDigitalCertificateFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalCertificateViewModel>(R.layout.fragment_add_digital_certificate) {
    lateinit var binding: FragmentAddDigitalCertificateBinding
    private val args: AddDigitalCertificateFragmentArgs by navArgs()
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Set only when the selection activity returns RESULT_OK. The continue button checks
     * isInitialized first. requestDigitalCertificate reads it without a check, and an
     * uninitialized access there throws an exception that its catch turns into the generic error.
     */
    private lateinit var chosenDeposit: Deposit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_add_digital_certificate, container, false
        )

        Util.setFont(binding.chooseDepositLL)
        Util.setFont(binding.controllerLL)
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val digitalCertificateActivity = activity as DigitalCertificateActivity
        digitalCertificateActivity.binding.activityTitleTextview.text =
            getString(R.string.newCertification)
        digitalCertificateActivity.binding.info.visibility =
            View.GONE
        // The base view is discarded and the data-binding root is returned, so the bound views are
        // the ones on screen.
        return super.onCreateView(inflater, container, savedInstanceState).let {
            binding.root
        }
    }

    override fun init(view: View) {
        // With no inquiry response, the amount row keeps whatever text the layout gives it.
        args.response?.let {
            binding.digitalCertificateAmount.dataBinding.textViewValue.text = Util.getSeparatedValueSupportOther(it.certificatePrice.toString())
        }
        // The selected deposit is read from a static field on the selection activity, not from the
        // result intent.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                chosenDeposit = EntitySourceDepositSelectActivity.selectedSourceDeposit
                binding.selectDeposit.text = chosenDeposit.aliasORNumber
            }
        }
        binding.buttonContinue.setOnClickListener {
            if (this::chosenDeposit.isInitialized) {
                changeViewToPaymentConfirm(args.response)
            } else
                showError(
                    getString(R.string.deposit_Alert16)
                )
        }
        binding.CorrectButton.setOnClickListener { changeViewFromCorrect() }
        binding.confirmButton.buttonContinue.setOnClickListener {
            // Does nothing when the response or its customerInfo is null.
            args.response?.let { response -> response.customerInfo?.let { requestDigitalCertificate(it) } }
        }
        binding.selectDeposit.setOnClickListener { chooseDeposit() }
    }

    override fun setUpForm() {
        customizeOkButton()
        binding.confirmButton.setOkButtonValues(
            resources.getString(R.string.cmd_Ok), false
        )
    }

    override fun liveDataObserver() {
        viewModel.certificateRequestResponse.observe(
            viewLifecycleOwner
        ) { responseModelResource ->
            when (responseModelResource!!.status!!) {
                Resource.Status.LOADING -> AndroidUtil.showProgressDialog(
                    requireContext(), getString(R.string.waitMessage)
                )

                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    // Empty success data only closes the dialog: no message is shown and no
                    // navigation happens.
                    val responseModel = responseModelResource.data ?: return@observe
                    try {
                        saveCertificate(responseModel)
                        Util.showMessage(
                            getString(R.string.empty),
                            getString(R.string.digital_certificate_create_success_alert),
                            requireContext()
                        )
                        // Navigation happens only after the certificate has been stored and the
                        // message shown. If saving throws, the user stays here and sees the
                        // generic error.
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        Log.e(null, e.message)
                        showError(
                            getString(R.string.sendFeedbackAlert03)
                        )
                    }
                }

                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    // Error code 12164 is reported as a network failure
                    if (responseModelResource.error?.errorCode == 12164) {
                        showNetworkError()
                        return@observe
                    }
                    // Any other error code shows the message derived from the resource's message
                    // text.
                    showError(
                        getErrorResponseMessage(responseModelResource.message)
                    )
                }

                else -> {}
            }
        }
    }

    private fun requestDigitalCertificate(customerInfo: DigitalCertificateUserCustomerInfo) {
        try {
            // The key pair and CSR come from the customer info. A failure here or in building the
            // request is logged and shown as the generic error, and no request is sent.
            val certificateCSR = DigitalCertificateManager.createCertificateKeyPair(customerInfo)
            viewModel.digitalCertificateRequest(
                DigitalCertificateRequestEntity(
                    Util.getUniqueID(),
                    Util.getDeviceName(),
                    chosenDeposit.number,
                    certificateCSR
                )
            )
        } catch (e: java.lang.Exception) {
            Log.e(null, e.message)
            showError(
                getString(R.string.sendFeedbackAlert03)
            )
        }
    }

    /**
     * The response may be null. Every field is then read through safe calls, so the method itself
     * does not throw.
     */
    private fun changeViewToPaymentConfirm(response: DigitalCertificateInquiryResponseModel?) {
        binding.chooseDepositLL.visibility = View.GONE
        binding.paymentConfirmLL.visibility = View.VISIBLE
        val name = getFullName(response?.customerInfo)
        // The full-name row is hidden when neither name part is valid.
        if (name.isNotEmpty()) {
            binding.layoutFullName.dataBinding.textViewValue.text = name
        } else
            binding.layoutFullName.visibility = View.GONE
        binding.layoutNationalCode.dataBinding.textViewValue.text = response?.customerInfo?.nationalCode
        binding.layoutIssueDate.dataBinding.textViewValue.text = Calender.getDate(0)
        binding.layoutAmount.dataBinding.textViewValue.text = Util.getSeparatedValueSupportOther(response?.certificatePrice.toString())
    }

    /**
     * Only swaps the layouts back. chosenDeposit is kept, so pressing continue again skips
     * reselection.
     */
    private fun changeViewFromCorrect() {
        binding.chooseDepositLL.visibility = View.VISIBLE
        binding.paymentConfirmLL.visibility = View.GONE
    }

    private fun chooseDeposit() {
        val intent = Intent(
            requireContext(), EntitySourceDepositSelectActivity::class.java
        )
        // The deposit type goes to the selection activity as a Serializable extra under the key
        // "depositType".
        intent.putExtra(
            "depositType", DepositType.ClosableDeposit as Serializable
        )
        startForResult.launch(intent)
    }

    private fun saveCertificateOnPreference(requestResponseModel: DigitalCertificateRequestResponseModel?) {
        // Clears the certificate text on the passed model before storing it, so the preference
        // copy holds every other field. The caller's object is changed too.
        requestResponseModel?.certificate = null
        PreferenceUtil.setObjectValue(Keys.getKeyCertificateData(), requestResponseModel)
    }

    private fun saveCertificate(requestResponseModel: DigitalCertificateRequestResponseModel) {
        try {
            // The PEM/DER text is parsed as X.509 before anything is stored. If parsing fails, the
            // catch below logs it and neither store is written. The exception is rethrown to the caller.
            val certificateBuff = Strings.toUTF8ByteArray(requestResponseModel.certificate)
            val inputStream = ByteArrayInputStream(certificateBuff)
            val fact = CertificateFactory.getInstance("X.509")
            val cer = fact.generateCertificate(inputStream) as X509Certificate
            DigitalCertificateManager.saveCertificate(cer)
            // Preferences are written only after DigitalCertificateManager has accepted the parsed
            // certificate. A parse or store failure therefore leaves preferences untouched.
            saveCertificateOnPreference(requestResponseModel)
        } catch (e: Exception) {
            Log.e(null, e.message)
            throw e
        }
    }

    // Pins the progress indicator to the start of the button without an end margin
    private fun customizeOkButton() {
        ConstraintLayoutUtils.startToStart(
            binding.confirmButton.mainLayout,
            binding.confirmButton.continueProgress.id,
            binding.confirmButton.mainLayout.id
        )
        // The layout params are reassigned so the zero end margin takes effect on the view.
        binding.confirmButton.continueProgress.layoutParams =
            (binding.confirmButton.continueProgress.layoutParams as ConstraintLayout.LayoutParams).apply { this.marginEnd = 0 }
    }

    /**
     * Each name part is added only if Util.hasValidValue accepts it. For example, farsiName "X"
     * and farsiFamily "Y" give "X Y". A family part alone gives " Y", which trim turns into "Y".
     * Neither part, or a null customerInfo, gives an empty string.
     */
    private fun getFullName(customerInfo: DigitalCertificateUserCustomerInfo?): String {
        var name = ""
        if ((customerInfo?.farsiName?.let { Util.hasValidValue(it) } == true)) {
            name = customerInfo.farsiName ?: ""
        }
        if ((customerInfo?.farsiFamily?.let { Util.hasValidValue(it) } == true)) {
            name += " ${customerInfo.farsiFamily}"
        }
        return name.trim()
    }
}
