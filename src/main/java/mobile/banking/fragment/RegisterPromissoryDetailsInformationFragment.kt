/*
 * This fragment is one step of a promissory note wizard. It collects the issuer's address and
 * postal code and, when payment goes to another party, the recipient's details. On Continue, the
 * fields are validated and copied into the request from the navigation args, which is then sent
 * through the shared PromissoryViewModel. setUpForm fills the fields from promissoryRequestModel,
 * and liveDataObserver handles the response. On success it stores pdfDigest on the host activity
 * and moves to the preview step. The host must be RegisterPromissoryActivity, because both
 * setUpForm and the success branch cast the activity to it.
 */
package mobile.banking.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mob.banking.android.R
import mob.banking.android.databinding.FragmentRegisterPromissoryDetailsInformationBinding
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.rest.entity.PromissoryRequestInputEntity
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.AndroidUtil
import mobile.banking.util.EdiTextUtils
import mobile.banking.util.MobileUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.util.ValidationUtil
import mobile.banking.viewmodel.PromissoryViewModel

/**
 * The view model type and layout id are handed to BaseFragment, and useSharedViewModel defaults to
 * true.
 */
class RegisterPromissoryDetailsInformationFragment( override var useSharedViewModel: Boolean = true): BaseFragment<PromissoryViewModel>(R.layout.fragment_register_promissory_details_information) {

    lateinit var binding: FragmentRegisterPromissoryDetailsInformationBinding
    private val args: RegisterPromissoryDetailsInformationFragmentArgs by navArgs()
    /**
     * Holds the keys "phone" and "nationalCode", written by setReceptionistInformation and read by
     * prepareRequest. It is never cleared, so values from an earlier click stay until they are
     * overwritten.
     */
    private var receptionistInformation: MutableMap<String, String> = mutableMapOf()
    /**
     * Gates the response observer: it is cleared only after a Continue click and set again on
     * SUCCESS or ERROR. A response already held by the view model is therefore ignored until the
     * user submits.
     */
    private var isFirstTime = true


    @RequiresApi(Build.VERSION_CODES.P)
    @SuppressLint("FragmentLiveDataObserve", "SetTextI18n", "MissingInflatedId")
    override fun setUpForm() {
        // The cast throws if the fragment is hosted by any other activity.
        val activity = (activity as RegisterPromissoryActivity)
        activity.binding.activityTitleTextview.text = getString(R.string.promissory_information)
        viewModel.promissoryRequestModel.observe(viewLifecycleOwner) {
            EdiTextUtils.setText(binding.exporterView.issuerAddress, it?.issuerAddress)
            EdiTextUtils.setText(binding.exporterView.postal, it?.issuerPostalCode)

            // Recipient fields are refilled only when promissoryForBank is exactly false; a null
            // value skips them.
            if (it.promissoryForBank == false) {
                setReceiverWidgetsValues(it)
            }

        }
        // Uses the same text and false flag that each finished response restores.
        setOkButtonValues(binding.okButton, getString(R.string.cmd_continue), false)
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun liveDataObserver() {
        viewModel.promissoryRequestResponse.observe(this) { resource ->
            if (isFirstTime.not()) {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Navigation needs non-null data, but the button and flag are reset even
                        // when data is null.
                        resource.data?.let {
                            val activity = (activity as RegisterPromissoryActivity)
                            activity.pdfDigest = it.pdfDigest
                            findNavController().navigate(RegisterPromissoryDetailsInformationFragmentDirections.actionRegisterPromissoryInformationFragmentToRegisterPromissoryPreviewFragment())
                        }
                        setOkButtonValues(
                            binding.okButton,
                            getString(R.string.cmd_continue),
                            false
                        )
                        isFirstTime = true
                    }
                    Resource.Status.LOADING -> {
                        // isFirstTime stays false here, so the later SUCCESS or ERROR for the same
                        // request is still handled.
                        setOkButtonValues(binding.okButton, null, true)
                    }
                    Resource.Status.ERROR -> {
                        setOkButtonValues(
                            binding.okButton,
                            getString(R.string.cmd_continue),
                            false
                        )
                        showError(getErrorResponseMessage(resource.message))
                        isFirstTime = true
                    }
                    else -> {}
                }
            }

        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_register_promissory_details_information,
            container,
            false
        )
        Util.setFont(binding.root as ViewGroup)
        // The wizard labels come from the promissory_levels array, and level 1 is marked as this
        // step.
        binding.promissoryWizard.setLevelsText(resources.getStringArray(R.array.promissory_levels).asList())
        binding.promissoryWizard.initiateLevel(1)
        // Real person is the default receiver type, so its input layout is the one in effect until
        // the radio changes.
        binding.receiverView.realRadio.isChecked = true
         super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    @SuppressLint("SetTextI18n", "MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The real or legal choice is shown only when AndroidAppConfig allows another participant.
        setReceiverTypeForm(AndroidAppConfig.isPromissoryOtherParticipantAllowed())
        binding.okButton.buttonContinue.setOnClickListener {
            if (validate()) {
                (setReceptionistInformation())
                viewModel.promissoryRequest(prepareRequest())
                AndroidUtil.closeKeyboard(requireContext(), binding.root.findFocus())
                // Clearing the flag lets the observer act on the response to this request.
                isFirstTime = false
             }
        }

        binding.receiverView.realLegalRadioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.real_radio -> {
                    binding.receiverView.realInputLayout.visibility = View.VISIBLE
                    binding.receiverView.legalInputLayout.visibility = View.GONE
                }
                R.id.legal_radio -> {
                    binding.receiverView.realInputLayout.visibility = View.GONE
                    binding.receiverView.legalInputLayout.visibility = View.VISIBLE
                }
            }
        }

        // Hiding the receiver block for bank payments is what makes validateReceiverInfo and
        // setReceptionistInformation skip their work.
        binding.segmentPayTo.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.radio_pay_to_bank -> {
                    changeVisibilityOfReceiverView(false)
                }
                R.id.radio_pay_to_other -> {
                    changeVisibilityOfReceiverView(true)
                }
            }
        }
    }

     /**
      * Mutates args.promissoryRequest in place and returns that same object, so the edits persist
      * in the navigation argument.
      */
     private fun prepareRequest() : PromissoryRequestInputEntity{
        val promissoryRequest = args.promissoryRequest

         promissoryRequest.issuerAddress = binding.exporterView.issuerAddress.text.toString()
         promissoryRequest.issuerPostalCode = binding.exporterView.postal.text.toString()
         promissoryRequest.promissoryForBank = binding.radioPayToBank.isChecked

         // For bank payments the recipient fields keep whatever values the args already held. For
         // example, a stored mobile of "09123456789" is sent as "9123456789". A legal receiver's
         // home number also loses its first character.
         if (promissoryRequest.promissoryForBank != true) {
             promissoryRequest.recipientIsReal = receptionistIsReal()
             promissoryRequest.recipientNN = receptionistInformation["nationalCode"]
             // the phone number is sent without its leading zero
             promissoryRequest.recipientCellPhone = receptionistInformation["phone"]?.substring(1)
             promissoryRequest.recipientFullName = binding.receiverView.receiverNameEt.text.toString()
             promissoryRequest.recipientAddress = binding.receiverView.receiverAddress.text.toString()
         }

        return args.promissoryRequest
    }

    private fun changeVisibilityOfReceiverView(show: Boolean) {
        if (show) {
            binding.receiverIcon.visibility = View.VISIBLE
            binding.receiverTitle.visibility = View.VISIBLE
            binding.receiverView.rootLayout.visibility = View.VISIBLE
            binding.receiverSeparator.visibility = View.VISIBLE
        } else {
            binding.receiverIcon.visibility = View.GONE
            binding.receiverTitle.visibility = View.GONE
            binding.receiverView.rootLayout.visibility = View.GONE
            binding.receiverSeparator.visibility = View.GONE
        }

    }

    /**
     * Returns the first failing rule's message, or null if everything passes. The checks run in
     * order: address empty, address shorter than 5, address longer than 200, postal code, then
     * receiver. For example, an address of "abc" (3 characters) yields the minimum-length message.
     */
    fun checkPolicy(): String?{
        val str: String? =  when {
            binding.exporterView.issuerAddress.text.isNullOrEmpty() -> {getString(R.string.address_empty)}
            binding.exporterView.issuerAddress.text.length < 5 -> {getString(R.string.promissory_address_min_length_error);}
            binding.exporterView.issuerAddress.text.length > 200 -> {getString(R.string.promissory_address_max_length_error) }
            else -> {
                // When the postal code is invalid, validatePostalCodeIfNeeded runs twice, once for
                // the test and once for the message.
                if (validatePostalCodeIfNeeded().isNullOrEmpty()) validateReceiverInfo() else validatePostalCodeIfNeeded()
            }
        }
       return str
    }

    /**
     * Checks run only while receiverView.root is visible, and each branch returns at its first
     * failure. A real person needs a 10-character national code and a standardized mobile that
     * starts with "09" and is 11 characters long. A legal entity needs an 11-character national id
     * and a home number accepted by ValidationUtil.
     */
    private fun validateReceiverInfo() : String? {
        val receiverView = binding.receiverView
        if (receiverView.root.visibility == View.VISIBLE){
            if (receptionistIsReal()){
                if (receiverView.nationalNumberEt.text.isNullOrEmpty()) return getString(R.string.promissory_receiver_national_code_empty)
                else if (receiverView.nationalNumberEt.text?.length != 10) return getString(R.string.invalid_national_code)
                val mobile = MobileUtil.standardize(receiverView.mobileEt.text.toString(), true)
                if (mobile.isNullOrEmpty()) return getString(R.string.promissory_receiver_mobile_number_empty)
                else if (mobile.startsWith("09").not().or(mobile.length != 11)) return getString(R.string.promissory_receiver_mobile_number_error)
              }
            else{
                if (receiverView.nationalIdEt.text.isNullOrEmpty()) return getString(R.string.promissory_receiver_national_id_empty)
                else if (receiverView.nationalIdEt.text?.length != 11) return getString(R.string.invalid_national_id)
                else if (receiverView.phoneEt.text.isNullOrEmpty()) return getString(R.string.empty_home_number)
                else if (ValidationUtil.hasValidHomeNumber(receiverView.phoneEt.text.toString()).not()) return getString(R.string.invalid_home_number)
            }
            // Both receiver types then need a name and an address of 5 to 200 characters.
            if (receiverView.receiverNameEt.text.isNullOrEmpty()) return getString(R.string.promissory_receiver_name_empty)
            else if (receiverView.receiverAddress.text.isNullOrEmpty()) return getString(R.string.promissory_address_receiver_empty)
            else if (receiverView.receiverAddress.text.length < 5) return getString(R.string.promissory_address_payment_place_min_length_error)
            else if (receiverView.receiverAddress.text.length > 200) return getString(R.string.promissory_address_payment_place_max_length_error)
        }
        return null
    }

    private fun receptionistIsReal(): Boolean {
        // isVisible is the fragment's own visibility, not the parameter of setReceiverTypeForm.
        // This returns false only when the fragment is visible and legalRadio is checked.
        return isVisible.not().or(binding.receiverView.legalRadio.isChecked.not())
    }

    private fun setReceptionistInformation() {
        val receiverView = binding.receiverView
        if (receiverView.root.visibility == View.VISIBLE) {
            // The branch is chosen by realRadio, while receptionistIsReal reads legalRadio.
            if (receiverView.realRadio.isChecked) {
                receptionistInformation["phone"] = MobileUtil.standardize(receiverView.mobileEt.text.toString(), true)
                receptionistInformation["nationalCode"] = receiverView.nationalNumberEt.text.toString()
            }
            else {
                // For a legal receiver, the home number is stored under the "phone" key without
                // standardizing.
                receptionistInformation["phone"] = binding.receiverView.phoneEt.text.toString()
                receptionistInformation["nationalCode"] = receiverView.nationalIdEt.text.toString()
            }
        }
    }

    private fun setReceiverTypeForm(isVisible: Boolean) {
        binding.receiverTypeLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun validatePostalCodeIfNeeded():String? {
        val postalCode = binding.exporterView.postal.text
        // An empty postal code passes. Anything else must be exactly 10 characters, so "12345"
        // fails.
        if (postalCode.isNotEmpty() && postalCode.length != 10) {
            return getString(R.string.invalid_postal_code)
        }
        return null
    }

    private fun setReceiverWidgetsValues(promissoryRequest: PromissoryRequestInputEntity) {
       // Nothing is filled when another participant is not allowed by config.
       if (AndroidAppConfig.isPromissoryOtherParticipantAllowed()){
           val receiverView = binding.receiverView
           // A null recipientIsReal takes the legal branch.
           if (promissoryRequest.recipientIsReal == true){
               EdiTextUtils.setText(receiverView.nationalNumberEt,promissoryRequest.recipientNN)
               // Adds back the leading zero that prepareRequest removed, turning "9123456789" into
               // "09123456789".
               EdiTextUtils.setText(receiverView.mobileEt,"0"+promissoryRequest.recipientCellPhone)
           }
           else {
               EdiTextUtils.setText(receiverView.nationalIdEt,promissoryRequest.recipientNN)
               EdiTextUtils.setText(receiverView.phoneEt,"0"+promissoryRequest.recipientCellPhone)
           }
           EdiTextUtils.setText(receiverView.receiverNameEt,promissoryRequest.recipientFullName)
           EdiTextUtils.setText(receiverView.receiverAddress,promissoryRequest.recipientAddress)
       }
      }

    /**
     * The fragment's own rules run first, and the first message is shown. super.validate runs only
     * if those rules all pass.
     */
    override fun validate(): Boolean {
        var valid = true

        val s = checkPolicy()
         if (s.isNullOrEmpty().not()){
            valid = false
            showError(s)
        }
        else{
            valid = super.validate()
        }

        return valid
    }

    override fun init(view: View) {
    }

}
