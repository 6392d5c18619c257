/*
 * Handles the first step of digital cheque cashing: the user enters a sayad ID and requests an
 * inquiry. The ID is synced both ways: a TextWatcher pushes each edit into the view model, and the
 * observer on cashingDigitalChequeRequest writes the stored ID back into the edit text. The OK
 * button calls inquiryCashStatus() after validate(). The observer on
 * inquiryCashingDigitalChequeResponse sets the button to loading, navigates to the inquiry result
 * on success, or restores the button and shows the error.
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
import mob.banking.android.databinding.FragmentDigitalChequeInquiryCashingBinding
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.viewmodel.DigitalChequeCashingViewModel

class DigitalChequeInquiryCashingFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeCashingViewModel>(R.layout.fragment_digital_cheque_inquiry_cashing) {

    private lateinit var binding: FragmentDigitalChequeInquiryCashingBinding

    override fun setUpForm() {
        // Sets the idle state: label "inquiry", no spinner.
        setOkButtonValues(binding.okButton, getString(R.string.inquiry), false)
    }


    override fun liveDataObserver() {
        observeFromViewModel()
        // Observers are registered before the TextWatcher is attached, so a stored sayad ID is
        // written back into the field by the request observer.
        updateViewModel()
    }

    private fun observeFromViewModel() {
        try {

            viewModel.cashingDigitalChequeRequest.observe(viewLifecycleOwner) {
                it?.let { uiState ->
                    uiState.sayadID?.let { sayadId ->
                        val sayadIdEditText = binding.sayadIdLayout.dataBinding.editTextValue
                        // setText fires the TextWatcher added in updateViewModel, which passes the
                        // text to setSayadIdToCash. Skipping setText when the text already matches
                        // avoids that extra round trip and avoids resetting the field while the
                        // user types.
                        if (sayadIdEditText.text.toString() != sayadId) {
                            sayadIdEditText.setText(sayadId)
                        }
                    }
                }
            }

            viewModel.inquiryCashingDigitalChequeResponse.observe(viewLifecycleOwner) { response ->
                when (response.status) {
                    Resource.Status.LOADING -> setOkButtonValues(binding.okButton, null, true)
                    Resource.Status.SUCCESS -> {
                        goToNextStep()
                        // The button goes back to its idle label after navigating, so it is not
                        // left in the loading state.
                        setOkButtonValues(binding.okButton, getString(R.string.inquiry), false)
                    }

                    Resource.Status.ERROR -> {
                        setOkButtonValues(binding.okButton, getString(R.string.inquiry), false)
                        showError(getErrorResponseMessage(response.message))
                    }

                    else -> Unit

                }

            }
        } catch (exception: Exception) {
            // If registration throws, the error is only logged under the class name and any
            // observer not yet registered stays missing.
            Log.e(this::class.simpleName, exception.message)
        }
    }

    private fun updateViewModel() {

        try {

            binding.sayadIdLayout.dataBinding.editTextValue.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Every change, including the one caused by setText in the request observer,
                    // sends the whole text. Because s is nullable, a null Editable would become
                    // the string "null" through Kotlin's toString on a nullable.
                    viewModel.setSayadIdToCash(s.toString())
                }


            })
        } catch (exception: Exception) {
            Log.e(this::class.simpleName, exception.message)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // binding is lateinit and is assigned only here, so setUpForm, init and the observers must
        // run after onCreateView or they throw UninitializedPropertyAccessException.
        binding = inflateLayout(
            R.layout.fragment_digital_cheque_inquiry_cashing,
            container
        ) as FragmentDigitalChequeInquiryCashingBinding

        return binding.root
    }

    override fun init(view: View) {
        setOkButtonListener()
    }

    private fun setOkButtonListener() {

        binding.okButton.buttonContinue.setOnClickListener {
            if (validate()) {
                // No request is sent when validate() fails, so the button keeps its idle state.
                viewModel.inquiryCashStatus()
            }
        }

    }


    private fun goToNextStep() {

        findNavController().navigate(DigitalChequeInquiryCashingFragmentDirections.toDigitalChequeCashingInquiryResultFragment())

    }


}
