/*
 * Lets the user enter a Sayad cheque id, typed or scanned from a QR code, and choose between
 * inquiring for themselves or for an agent picked on another screen, then sends a status inquiry
 * through PichakChequeConfirmViewModel. init wires the inquiry button, the inquiry-type switch,
 * the agent button and the scan launcher. setUpForm fills the host header and shows the chosen
 * agent's name. Pressing inquiry runs validate and then setRequestModel. liveDataObserver turns
 * the response's loading, error and success states into button states, error messages or
 * navigation to the accept screen.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentPichakChequeInquiryStatusBinding
import mobile.banking.activity.GeneralActivity
import mobile.banking.activity.PichakChequeConfirmActivity
import mobile.banking.activity.ScanSayadChequeQRActivity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryRequestEntity
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.PichakChequeConfirmViewModel

class PichakChequeInquiryStatusFragment (override var useSharedViewModel: Boolean = true) :
    BaseFragment<PichakChequeConfirmViewModel>(R.layout.fragment_pichak_cheque_inquiry_status) {
    /**
     * Registered in init, so openQR only works once init has run.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>
     lateinit var binding: FragmentPichakChequeInquiryStatusBinding
    lateinit var host: PichakChequeConfirmActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pichak_cheque_inquiry_status,container,false)
        Util.setFont(binding.root as ViewGroup)
        // The cast throws if the fragment is placed in any other activity.
        host = activity as PichakChequeConfirmActivity
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        // Starts idle: inquiry label, no loading spinner.
        setInquiryBtnState(getString(R.string.inquiry),false)
        binding.inquiryBtn.buttonContinue.setOnClickListener {
            if (validate()){
                // The request is built only after every validation check passes.
                viewModel.inquiryCheque(PichakChequeInquiryRequestEntity(setRequestModel()))
            }
        }

        // The agent button's visibility is what validateAgents and setRequestModel later read to
        // decide whether an agent is involved.
        binding.segmentInquiryType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId){
                R.id.otherInquiryType->{
                    binding.selectAgentBtn.visibility = View.VISIBLE
                }
                R.id.myselfInquiryType->{
                    binding.selectAgentBtn.visibility = View.GONE
                }
            }
        }

        // The scan icon of the Sayad id field opens the cheque QR scanner.
        binding.layoutIdCode.imageLeft.setOnClickListener { openQR() }

        binding.selectAgentBtn.setOnClickListener {
            findNavController().navigate(PichakChequeInquiryStatusFragmentDirections.toPichakChequeAgentsFragment())
        }

        // Puts the scanned Sayad id into the id field, or reports a failed scan
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.layoutIdCode.dataBinding.editTextValue.text = Editable.Factory.getInstance().newEditable(result.data?.extras?.getString("SCAN_RESULT"))
            } else if (result.resultCode == Activity.RESULT_CANCELED && result.data != null) {
                // Only a cancel whose SCAN_RESULT extra equals "FAILED" shows the error toast; a
                // plain cancel with no such extra stays silent.
                if (result.data!!.hasExtra("SCAN_RESULT") && result.data!!
                        .getStringExtra("SCAN_RESULT") == "FAILED") {
                    ToastUtil.showToast(
                        GeneralActivity.lastActivity,
                        Toast.LENGTH_LONG,
                        getString(R.string.QRCodeError),
                        ToastUtil.ToastType.Fail
                    )
                }
            }
        }
    }

    override fun setUpForm() {
        host.binding.header.activityTitleTextview.text = getString(R.string.cheque_Status_Inquiry)
        host.binding.header.closeImageView.visibility = View.GONE

        // Shows the agent chosen on the agents screen as first name, a space, then last name; if
        // firstName is null, the button text becomes null.
        viewModel.selectedAgent?.let {
            binding.selectAgentBtn.text = it.firstName?.run {
                StringBuilder(this).append(" ").append(it.lastName)
            }
        }
    }

    /**
     * Checks run in order and stop at the first non-empty message, which is shown before returning
     * false; the base validation runs only when both checks pass.
     */
    override fun validate(): Boolean {
        validateSayadId()?.let {
            if (it.isNotEmpty()) {
                showError(it)
                return false
            }
        }

        validateAgents()?.let {
            if (it.isNotEmpty()) {
                showError(it)
                return false
            }
        }

        return super.validate()
    }

    override fun liveDataObserver() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.chequeInquiryResponse.observe(viewLifecycleOwner) { response ->
            when(response.status){
                Resource.Status.SUCCESS -> {
                    setInquiryBtnState(getString(R.string.inquiry),false)
                    // Only the first result is used; a missing or empty list ends the handling
                    // with no message, and the button has already been reset.
                    val inquiryChequeEntity = response.data?.inquiryChequeResultList?.firstOrNull()
                    if (inquiryChequeEntity == null) return@observe
                    if (inquiryChequeEntity.success == true){
                        findNavController().navigate(PichakChequeInquiryStatusFragmentDirections.toPichakChequeAcceptFragment())
                    }else{
                        inquiryChequeEntity.message?.let { message->
                            showError(message)
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    setInquiryBtnState(getString(R.string.inquiry),false)
                    showError(getErrorResponseMessage(response.message))
                }

                // While loading, the button shows the busy label and its loading state.
                Resource.Status.LOADING -> setInquiryBtnState(getString(R.string.alert_Busy),true)

                else -> {}
            }
        }
    }

    private fun validateSayadId(): String? {
        val sayadId = binding.layoutIdCode.dataBinding.editTextValue.text
        var exceptionalSituationMessage: String? = null
        // An empty field gives cheque_Alert32; any length other than 16 characters, for example
        // 15, gives cheque_Alert33.
        if (sayadId.isNullOrEmpty()) {
            exceptionalSituationMessage = getString(R.string.cheque_Alert32)
        } else {
            if (sayadId.length != 16) {
                exceptionalSituationMessage = getString(R.string.cheque_Alert33)
            }
        }

        return exceptionalSituationMessage
    }

    private fun validateAgents(): String? {
        var exceptionalSituationMessage: String? = null
        // Skipped when the button is GONE, meaning the myself option is selected; any other
        // visibility requires an agent.
        if (binding.selectAgentBtn.visibility != View.GONE){
            // Empty button text is treated as no agent selected.
            if (binding.selectAgentBtn.text.isNullOrEmpty()) {
                exceptionalSituationMessage = getString(R.string.cheque_Status_Inquiry_agent_error)
            }
        }

        return exceptionalSituationMessage
    }

    private fun setInquiryBtnState(text: String,isLoading: Boolean){
        binding.inquiryBtn.apply {
            this.setText(text)
            this.setLoading(isLoading)
        }
    }

    // Asks for the permission first, then opens the cheque QR scanner
    private fun openQR() {
        try {
            // Failures at either level, whether asking for permission or starting the scanner, are
            // logged and swallowed, so the form stays unchanged.
            host.startPermissionActivity(
                1302,
                {
                    try {
                        val intent = Intent(
                            host, ScanSayadChequeQRActivity::class.java
                        )
                        startForResult.launch(intent)
                    } catch (e: Exception) {
                        mobile.banking.util.Log.e(null, e.message, e)
                    }
                }, null
            )
        } catch (e: Exception) {
            mobile.banking.util.Log.e(
                this::class.java.simpleName + "onClick1", e.javaClass.name + ": " + e.message
            )
        }
    }

    /**
     * Returns a one-element list pairing the entered id with an agent national code.
     */
    private fun setRequestModel(): ArrayList<PichakChequeInquiryEntity>{
        val request = ArrayList<PichakChequeInquiryEntity>()
        if (binding.selectAgentBtn.visibility == View.VISIBLE){
            val selectedAgent = viewModel.selectedAgent
            // The national code is null if no agent is held in the view model.
            request.add(PichakChequeInquiryEntity(binding.layoutIdCode.dataBinding.editTextValue.text.toString(),selectedAgent?.nationalCode))
        }else{
            request.add(PichakChequeInquiryEntity(binding.layoutIdCode.dataBinding.editTextValue.text.toString(),null))
            // Clearing the stored agent keeps setUpForm from showing a previously chosen agent
            // after a self inquiry.
            viewModel.selectedAgent = null
        }

        return request
    }
}
