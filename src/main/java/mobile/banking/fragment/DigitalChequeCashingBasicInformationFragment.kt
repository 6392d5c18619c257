/*
 * Runs the first step of cashing a digital cheque. It collects a cheque ID from a text field, a
 * holder deposit from a deposit picker and a bounced-cheque radio choice, and stores them in a
 * view model that is shared by default. User edits flow into the view model through listeners, and
 * the view model's request LiveData flows back into the same views. Pressing continue starts a
 * cheque inquiry only when validate() passes. The inquiry's resource drives the button's progress
 * state and, when the first result succeeds, stores the response and navigates to the preview
 * step.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeCashingBasicInformationBinding
import mobile.banking.activity.DigitalChequeCashingActivity
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.viewmodel.DigitalChequeCashingViewModel

class DigitalChequeCashingBasicInformationFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeCashingViewModel>(R.layout.fragment_digital_cheque_cashing_basic_information) {

    /**
     * This is assigned in onCreateView. Every other method reaches views through it, so none of
     * them may run before onCreateView.
     */
    private lateinit var binding: FragmentDigitalChequeCashingBasicInformationBinding
    private var host: DigitalChequeCashingActivity? = null

    /**
     * The model-to-view observers are registered before the view-to-model listeners.
     */
    override fun liveDataObserver() {
        observeFromViewModel()
        updateViewModel()
    }

    private fun observeFromViewModel() {
        try {
            viewModel.cashingDigitalChequeRequest.observe(viewLifecycleOwner) {
                it?.let {
                    it.sayadID?.let {
                        with(binding.sayadIdLayout.dataBinding.editTextValue) {
                            // Skipping an equal value matters. Calling setText would fire
                            // afterTextChanged, which writes back to the view model and re-emits
                            // the request, creating a feedback loop.
                            if (text.toString() != it)
                                setText(it)
                        }
                    }
                    it.holderDeposit?.let {
                        binding.sourceDepositLayout.setDepositWithOutShowingSourceButton(it)
                    }
                    it.bounceCheque?.let {
                        with(binding.radioButtonAccept) {
                            // This applies the same equality guard as the text field, so the radio
                            // listener does not echo back an unchanged value.
                            if (it != isChecked)
                                isChecked = it
                        }
                    }

                }
            }
            viewModel.inquiryChequeResponse.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        setOkButtonValues(binding.okButton, text = null, progressBarVisibility = true)
                    }

                    Resource.Status.SUCCESS -> {
                        // Only the first inquiry result is checked. A null or empty list only
                        // resets the button, with no error and no navigation.
                        resource.data?.inquiryChequeResultList?.getOrNull(0)?.let {
                            if (it.success == true) {
                                // The response is stored in the cashing request before navigating
                                // away.
                                viewModel.updateCashingRequest(resource.data)
                                goToNextStep()
                            } else {
                                // A null server message falls back to the generic server error
                                // string.
                                showError(it.message ?: getString(R.string.server_error))
                            }
                        }
                        // The button is reset for both the success and failure branches, including
                        // after navigation has been requested.
                        setOkButtonValues(
                            binding.okButton,
                            text = getString(R.string.cmd_continue),
                            progressBarVisibility = false
                        )
                    }

                    Resource.Status.ERROR -> {
                        setOkButtonValues(
                            binding.okButton,
                            text = getString(R.string.cmd_continue),
                            progressBarVisibility = false
                        )
                        // The button is restored before the error is shown, so the user can retry.
                        showError(getErrorResponseMessage(resource.message))
                    }

                    else -> {}
                }
            }

        } catch (e: Exception) {
            // An exception here is logged and swallowed, so any observer after the failing call
            // stays unregistered.
            Log.e(
                this::class.simpleName,
                e.message
            )
        }
    }

    private fun updateViewModel() {
        try {
            // If the deposit LiveData is null, no deposit choice ever reaches the view model.
            binding.sourceDepositLayout.deposit?.observe(viewLifecycleOwner) {
                viewModel.setChosenDeposit(it)
            }
            binding.sayadIdLayout.dataBinding.editTextValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit pushes the whole text. Because toString on a nullable receiver
                        // is used, a null Editable would send the string "null".
                        viewModel.setSayadIdToCash(s.toString())
                    }
                })
            // Any checked id other than the accept button's, including -1 when the group is
            // cleared, sets bounced to false.
            binding.radioGroupAccept.setOnCheckedChangeListener { group, checkedId ->
                viewModel
                    .setBouncedCheque(bounceCheck = (checkedId == binding.radioButtonAccept.id))
            }
        } catch (e: Exception) {
            Log.e(
                this::class.simpleName,
                e.message
            )
        }
    }

    override fun setUpForm() {
        // This sets the initial button state: continue text and no progress bar.
        setOkButtonValues(binding.okButton, text = getString(R.string.cmd_continue), progressBarVisibility = false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(
            R.layout.fragment_digital_cheque_cashing_basic_information,
            container
        ) as FragmentDigitalChequeCashingBasicInformationBinding
        return binding.root
    }


    override fun init(view: View) {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        host = activity as DigitalChequeCashingActivity
        setOkButtonListener()
    }

    // OK button listener
    private fun setOkButtonListener() {
        binding.okButton.buttonContinue.setOnClickListener {
            // The button shows progress only after the inquiry emits LOADING.
            if (validate()) {
                viewModel.inquiryCheque()
            }
        }
    }

    private fun goToNextStep() {
        // This uses the generated navigation action to move to the preview fragment.
        findNavController().navigate(
            DigitalChequeCashingBasicInformationFragmentDirections.toDigitalChequeCashingPreviewFragment()
        )
    }

}
