/*
 * Collects a card serial number during the authentication wizard, sends it to
 * AuthenticationViewModel and routes the user based on the reply. The continue button validates
 * the input, switches the button to its busy state and starts the request. Two LiveData observers
 * then handle either the inquiry result or an error. The isFirstTime flag links the two sides: the
 * click clears it, and whichever observer fires first sets it again.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentCardSerialAuthenticationBinding
import mobile.banking.activity.AuthenticationActivity
import mobile.banking.rest.entity.DigitalSignCardSerialRequestEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.AuthenticationViewModel

class CardSerialAuthenticationFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<AuthenticationViewModel>(R.layout.fragment_card_serial_authentication) {

    /**
     * Assigned in onCreateView before super.onCreateView runs, so base-class callbacks that touch
     * the views find it ready.
     */
    lateinit var binding: FragmentCardSerialAuthenticationBinding

    // Error dialogs are only shown for a request started from the continue button
    private var isFirstTime = true

    override fun setUpForm() {}

    override fun init(view: View) {
        // Focuses the serial field when the form opens.
        binding.authenticationCardSerialEd.requestFocus()
        binding.layoutContinue.buttonContinue.setOnClickListener{
            if(validate()){
                isFirstTime = false
                changeVisibility(true)
                // Each request carries a fresh Util.getUniqueID() value together with the serial
                // exactly as typed.
                viewModel.requestCardSerial(DigitalSignCardSerialRequestEntity(Util.getUniqueID(), binding.authenticationCardSerialEd.text.toString()))
                AndroidUtil.closeKeyboard(requireContext(),binding.authenticationCardSerialEd)
            }
        }

    }

    override fun liveDataObserver() {
        viewModel.getCardSerialResponse().observe(viewLifecycleOwner){
            changeVisibility(false)
            // LiveData hands its latest value to a newly attached observer, so a result kept from
            // an earlier visit would navigate again without this check.
            if (isFirstTime) return@observe
            isFirstTime = true

            when{
                // The exact match must come first, because "IMAGE_UPLOADED" also contains "IMAGE"
                // and would otherwise take the waiting route.
                it.inquiryResult.state == "IMAGE_UPLOADED" -> {
                    findNavController().navigate(CardSerialAuthenticationFragmentDirections.cardSerialToVideoAuthenticationFragment())
                }
                // Any other state containing "IMAGE" goes to the waiting screen with its state,
                // status and message. A state without "IMAGE" matches neither branch, so the user
                // stays on this form.
                it.inquiryResult.state.contains("IMAGE") -> {
                    findNavController().navigate(
                        CardSerialAuthenticationFragmentDirections.cardSerialAuthenticationFragmentToWaitingAuthenticationFragment(
                            it.inquiryResult.state,
                            it.inquiryResult.status,
                            it.inquiryResult.resultMessage
                        )
                    )
                }
            }

        }

        viewModel.getResponseError().observe(viewLifecycleOwner) {
            if(!isFirstTime){
                changeVisibility(false)
                invalidMessageDialog(
                    getString(R.string.error),
                    getErrorResponseMessage(it)
                )
            }
            // The flag is set even when no dialog was shown, which ends the pending request either
            // way.
            isFirstTime = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateLayout(layoutId, container) as FragmentCardSerialAuthenticationBinding
        changeVisibility(false)
        (activity as AuthenticationActivity).binding.authenticationWizard.initiateLevel(2)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }


    override fun validate(): Boolean {
        return when{
            // The trimmed text must have at least 8 characters. For example, "1234567 " trims to 7
            // characters, so the dialog appears and no request is sent.
            binding.authenticationCardSerialEd.text.trim().length < 8 -> {
                invalidMessageDialog(
                        getString(R.string.digital_authentication_cardSerial_title_error),
                        getString(R.string.digital_authentication_cardSerial_message_error)
                )
                false
            }
            else -> true
        }
    }


    /**
     * True shows the spinner with the busy text; false restores the continue label.
     */
    private fun changeVisibility(state: Boolean){
        if(state){
            binding.layoutContinue.setLoading(true)
            binding.layoutContinue.setText(getString(R.string.alert_Busy))
        }else{
            binding.layoutContinue.setLoading(false)
            binding.layoutContinue.setText(getString(R.string.cmd_continue))
        }
    }
}
