/*
 * Collects a birth date for digital authentication, sends it through the shared
 * AuthenticationViewModel, and moves the user on based on the returned inquiry state. Tapping the
 * date field opens DatePickerActivity, and its result fills the field. The continue button
 * validates the field, switches to a busy state and posts the request. The isFirstTime flag ties
 * the click handler to both observers: it is cleared when a request goes out and set again after
 * the next response or error, so values the shared view model already holds are ignored.
 */
package mobile.banking.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentBirthdayAuthenticationBinding
import mobile.banking.activity.DatePickerActivity
import mobile.banking.rest.entity.DigitalSignBirthdayRequestEntity
import mobile.banking.util.Util
import mobile.banking.viewmodel.AuthenticationViewModel

class BirthdayAuthenticationFragment(
    override var useSharedViewModel: Boolean = true,
) :
    BaseFragment<AuthenticationViewModel>(R.layout.fragment_birthday_authentication) {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentBirthdayAuthenticationBinding

    // Error dialogs are shown only for errors that follow a request sent from this screen
    private var isFirstTime: Boolean = true

    override fun init(view: View) {

        binding.layoutContinue.buttonContinue.setOnClickListener {
            if (validate()) {
                changeVisibility(true)
                viewModel.requestBirthday(
                    DigitalSignBirthdayRequestEntity(
                        Util.getUniqueID(),
                        binding.authenticationBirthdayTxt.text.toString()
                    )
                )
                isFirstTime = false
            }
        }

        binding.authenticationBirthdayTxt.setOnClickListener {
            val intent = Intent(requireContext(), DatePickerActivity::class.java)
            // Reopens the picker on the current text, otherwise on a fixed default date in the
            // same slash-separated format.
            if (binding.authenticationBirthdayTxt.text.isNotEmpty())
                intent.putExtra("date", binding.authenticationBirthdayTxt.text.toString())
            else
                intent.putExtra("date", "1370/06/15")
            intent.putExtra("title", getString(R.string.birth_date))
            intent.putExtra("birth_date_picker", true)
            // onActivityResult checks only the result code, not this request code.
            startActivityForResult(intent, 1001)
        }

    }

    override fun liveDataObserver() {
        viewModel.getBirthdayResponse().observe(viewLifecycleOwner) {
            // The busy state is cleared for every response, including ones that are then ignored.
            changeVisibility(false)
            // For example, on returning to this screen while the shared view model still holds an
            // earlier response, isFirstTime is true, so the navigation does not repeat.
            if (isFirstTime) return@observe
            isFirstTime = true
            // Any other state leaves the user on this screen without a message.
            when (it.inquiryResult.state) {
                "BIRTH_DATE_CONFIRMED" -> {
                    findNavController().navigate(
                        BirthdayAuthenticationFragmentDirections.actionToCardSerialAuthenticationFragment()
                    )
                }

                "WAITING_FOR_BIRTH_DATE_CONFIRMATION" -> {
                    findNavController().navigate(
                        BirthdayAuthenticationFragmentDirections.birthdayAuthenticationFragmentToWaitingAuthenticationFragment(
                            it.inquiryResult.state,
                            it.inquiryResult.status,
                            it.inquiryResult.resultMessage
                        )
                    )
                }
            }
        }

        viewModel.getResponseError().observe(viewLifecycleOwner) {
            // The dialog appears only while a request from this screen is pending, but the flag is
            // reset in either case.
            if (!isFirstTime) {
                changeVisibility(false)
                invalidMessageDialog(getString(R.string.error), getErrorResponseMessage(it))
            }
            isFirstTime = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            this.inflateLayout(layoutId, container) as FragmentBirthdayAuthenticationBinding
        // The button starts idle with the continue label before the base class sets up the view.
        changeVisibility(false)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun setUpForm() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 303 from the picker updates the field; any other result keeps the
        // current text.
        if (resultCode == 303) {
            binding.authenticationBirthdayTxt.setText(data?.getStringExtra("date").toString())
        }
    }

    override fun validate(): Boolean {
        // Only emptiness is checked; the date's content is passed to the server as typed.
        if (binding.authenticationBirthdayTxt.text.isNullOrEmpty()) {
            invalidMessageDialog(
                getString(R.string.digital_authentication_birthday_title_error),
                getString(R.string.digital_authentication_birthday_message_error)
            )
            return false
        }

        return true
    }

    /**
     * true shows loading with the busy label, and false restores the continue label.
     */
    private fun changeVisibility(state: Boolean) {
        if (state) {
            binding.layoutContinue.apply {
                setLoading(true)
                setText(getString(R.string.alert_Busy))
            }
        } else {
            binding.layoutContinue.apply {
                setLoading(false)
                setText(getString(R.string.cmd_continue))
            }
        }

    }

}
