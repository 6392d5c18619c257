/*
 * Checks that a mobile number and national code belong together: it validates the input, sends
 * both with the device ID, and routes on the returned inquiry state. The isFirstTime flag links
 * the click handler and both observers. A click sets it to false before the request, and a
 * response or error resets it to true. Any value delivered while it is true is ignored, such as a
 * result replayed when the observers attach, so each request is handled at most once.
 * changeVisibility switches the continue button between busy and normal.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentShahkarAuthenticationBinding
import mobile.banking.rest.entity.DigitalSignShahkarRequestEntity
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.viewmodel.AuthenticationViewModel

class ShahkarAuthenticationFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<AuthenticationViewModel>(R.layout.fragment_shahkar_authentication) {
    /**
     * True means no request is waiting, so incoming responses are dropped.
     */
    private var isFirstTime = true
    override fun liveDataObserver() {
        try {
            viewModel.getShahkarResponse().observe(viewLifecycleOwner) {
                // The button is reset before the flag check, so even an ignored response clears
                // the busy state.
                changeVisibility(false)
                if (isFirstTime) return@observe
                isFirstTime = true
                // Any state other than the two below navigates nowhere; the flag is still reset,
                // so the user can simply retry.
                when (it.inquiryResult.state) {
                    "SHAHKAR_CONFIRMED" -> {
                        findNavController().navigate(
                            ShahkarAuthenticationFragmentDirections.actionShahkarToBirthdayAuthenticationFragment()
                        )
                    }

                    "WAITING_FOR_SHAHKAR" -> {
                        // The waiting screen receives the inquiry's state, status and message so
                        // it can describe the pending result.
                        findNavController().navigate(
                            ShahkarAuthenticationFragmentDirections.shahkarAuthenticationFragmentToWaitingAuthenticationFragment(
                                it.inquiryResult.state,
                                it.inquiryResult.status,
                                it.inquiryResult.resultMessage
                            )
                        )
                    }

                }
            }

            viewModel.getResponseError().observe(viewLifecycleOwner) {
                // The error dialog appears only for a pending request; either way the flag goes
                // back to true.
                if (!isFirstTime) {
                    changeVisibility(false)
                    invalidMessageDialog(getString(R.string.error), getErrorResponseMessage(it))
                }
                isFirstTime = true
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    override fun setUpForm() {
    }

    lateinit var binding: FragmentShahkarAuthenticationBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = inflateLayout(layoutId, container) as FragmentShahkarAuthenticationBinding
        // The button is reset right after the binding is set, because changeVisibility reads the
        // binding.
        changeVisibility(false)
        return binding.root
    }

    override fun init(view: View) {
        binding.layoutContinue.buttonContinue.setOnClickListener {
            try {
                if (validate()) {
                    // Cleared before the request so that its response or error passes the
                    // observers' gate.
                    isFirstTime = false
                    changeVisibility(true)
                    viewModel.requestShahkar(
                        DigitalSignShahkarRequestEntity(
                            deviceId = Util.getUniqueID(),
                            nationalCode = binding.authenticationNationalNumberEdText.text.toString(),
                            mobileNumber = binding.authenticationMobileNumberEdText.text.toString(),
                        )
                    )
                }
            } catch (ex: Exception) {
                Log.e(this::class.simpleName, ex.message)
            }

        }
    }


    /**
     * Checks the mobile number first, so each failed attempt shows only one dialog. For example,
     * "0912345678" (10 characters) fails, while "09123456789" passes. The length is measured after
     * trimming, but the "09" prefix is checked on the raw text, so a leading space also fails. The
     * national code needs at least 10 characters after trimming and has no upper limit.
     */
    override fun validate(): Boolean {
        var isValid = true
        if (binding.authenticationMobileNumberEdText.text.trim().length < 11 ||
            !binding.authenticationMobileNumberEdText.text.startsWith("09")
        ) {
            invalidMessageDialog(
                getString(R.string.digital_authentication_mobilenumber_title_error),
                getString(R.string.digital_authentication_mobilenumber_message_error)
            )
            isValid = false
        } else if (binding.authenticationNationalNumberEdText.text.trim().length < 10) {
            invalidMessageDialog(
                getString(R.string.activation_Alert8),
                getString(R.string.digital_authentication_nationalcode_message_error)
            )
            isValid = false
        }
        return isValid
    }

    /**
     * true shows the loading state with the busy label, and false restores the continue label; any
     * exception is only logged.
     */
    private fun changeVisibility(state: Boolean) {
        try {
            if (state) {
                binding.layoutContinue.setLoading(true)
                binding.layoutContinue.setText(getString(R.string.alert_Busy))
            } else {
                binding.layoutContinue.setLoading(false)
                binding.layoutContinue.setText(getString(R.string.cmd_continue))
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }

    }
}
