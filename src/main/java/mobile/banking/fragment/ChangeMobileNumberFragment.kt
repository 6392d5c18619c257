/*
 * Lets the user enter a new mobile number, checks its format, and asks the shared
 * ChangePhoneNumberViewModel to start the Shahkar OTP inquiry, moving to the verify screen when a
 * successful result carries data. Each successful request stores the current time in preferences
 * and starts a countdown on the continue button. When the view is set up again within the
 * configured window, init reads that stamp, resumes the countdown and makes the button show only a
 * wait toast until the timer ends. The button's click listener therefore switches between that
 * toast and this fragment's onClick, and the one CountDownTimer is cancelled when the view is
 * destroyed.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import mob.banking.android.R
import mob.banking.android.databinding.FragmentChangeMobileNumberBinding
import mobile.banking.rest.entity.SendOTPRequestEntity
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.MobileUtil
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.view.ClipCommandListener
import mobile.banking.viewmodel.ChangePhoneNumberViewModel

/**
 * Implements View.OnClickListener so both init and the timer's onFinish can hand the continue
 * button to onClick.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChangeMobileNumberFragment(override var useSharedViewModel: Boolean = true) :
    Hilt_ChangeMobileNumberFragment<ChangePhoneNumberViewModel>(R.layout.fragment_change_mobile_number),
    View.OnClickListener {
    lateinit var binding: FragmentChangeMobileNumberBinding
    /**
     * Countdown length in seconds from the app config, or 120 when the config gives null.
     */
    private val timerInConfig = AndroidAppConfig.updateMobileNumberExpirationTimeInSecond ?: 120
    /**
     * The same window in milliseconds, for example 120 becomes 120000, so it can be compared with
     * elapsed wall-clock millis.
     */
    private val timerInConfigLong: Long = timerInConfig * 1000L
    /**
     * Kept so onDestroyView can cancel the running countdown; setReverseTimer overwrites it on
     * each start.
     */
    private var reverseTimer: CountDownTimer? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Every other method reaches its views through this lateinit binding, which is assigned
        // here.
        binding = inflateLayout(layoutId, container) as FragmentChangeMobileNumberBinding

        return binding.root
    }

    override fun setUpForm() {
    }

    override fun init(view: View) {
        // A stamp younger than the window means an OTP was just requested, so the remaining time
        // is shown instead of allowing another request.
        if (timerMustShow()) {
            this.showRemainingTime()

            // While counting down, taps only show a wait toast; onFinish later replaces this
            // listener with the fragment itself.
            binding.layoutContinue.buttonContinue.setOnClickListener {
                ToastUtil.showToast(
                    requireActivity(),
                    Toast.LENGTH_SHORT,
                    getString(R.string.otpTimerWaitMessage),
                    ToastUtil.ToastType.Fail
                )
            }
        } else {
            binding.layoutContinue.setText(getString(R.string.cmd_Ok))
            binding.layoutContinue.buttonContinue.setOnClickListener(this)
        }

        binding.mobileNumberEditText.setOnClipCommandListener(object : ClipCommandListener {
            override fun onTextPaste(view: View) {
                try {
                    val textPaste = Util.getFromClipboard()
                    // Pasted text is normalised by MobileUtil.standardize before it is placed,
                    // while typed text reaches onClick unchanged.
                    val modified =
                        MobileUtil.standardize(textPaste, true)
                    binding.mobileNumberEditText.setText(modified)
                    // Moves the cursor to the end of the replaced text.
                    binding.mobileNumberEditText.setSelection(binding.mobileNumberEditText.length())
                } catch (ex: Exception) {
                    Log.e(null, ex.message)
                }
            }

            override fun onTextCut(view: View) {}
            override fun onBackKey(view: View) {}
            override fun onTextCopy(view: View) {}
        })
    }

    override fun onResume() {
        super.onResume()

        AndroidUtil.showSoftKeyboard(binding.mobileNumberEditText, requireActivity())
    }

    override fun onDestroyView() {
        // Cancelling stops later ticks from writing to the binding of a view that no longer
        // exists.
        reverseTimer?.cancel()
        reverseTimer = null
        super.onDestroyView()
    }

    override fun liveDataObserver() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.getShahkarOTPInquiry().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    binding.layoutContinue.setLoading(true)
                    binding.layoutContinue.setText(getString(R.string.alert_Busy))
                }

                Resource.Status.SUCCESS -> {
                    // The stamp is written before navigating, so coming back to this screen within
                    // the window resumes the countdown.
                    startTimer()
                    if (it.data != null) {
                        findNavController().navigate(
                            ChangeMobileNumberFragmentDirections.changeMobileNumberToVerifyMobileNumberFragment(
                                it.data
                            )
                        )
                    }
                }

                Resource.Status.ERROR -> {
                    binding.layoutContinue.setLoading(false)
                    binding.layoutContinue.setText(getString(R.string.cmd_Ok))

                    // Error code 12164 shows the server message as a long toast; every other error
                    // goes through showError.
                    if (it.error?.errorCode == 12164) {
                        ToastUtil.showToast(
                            requireActivity(),
                            Toast.LENGTH_LONG,
                            it.error.errorMessage,
                            ToastUtil.ToastType.Fail
                        )
                    } else {
                        showError(it.error?.errorMessage.toString())
                    }
                }

                else -> {

                }
            }
        }
    }

    private fun isValidMobileNumber(mobileNumber: String): Boolean {
        // Requires exactly 11 digits starting with 09, so "09123456789" passes while "9123456789"
        // and "+989123456789" fail.
        val pattern = Pattern.compile("^09\\d{9}$")
        return pattern.matcher(mobileNumber).matches()
    }

    override fun onClick(v: View?) {
        try {
            when (v) {
                binding.layoutContinue.buttonContinue -> {

                    val mobileNumber = binding.mobileNumberEditText.text.toString()

                    if (isValidMobileNumber(mobileNumber)) {
                        val sendOTPRequestEntity = SendOTPRequestEntity()
                        sendOTPRequestEntity.mobileNumber = mobileNumber
                        viewModel.setShahkarInquiry(sendOTPRequestEntity)
                    } else {
                        // Only invalid input reaches here; empty text and badly formed text get
                        // different messages.
                        if (binding.mobileNumberEditText.text?.length == 0) {
                            showError(getString(R.string.changeMobile_emptyMobileNumber))
                        } else {
                            showError(getString(R.string.changeMobile_wrongMobileNumber))
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun startTimer() {
        try {

            // Stores the request time in wall-clock millis; spentTimeDuration later measures
            // elapsed time against it.
            PreferenceUtil.setLongValue(
                "keyChangeMobileCountdownTime", System.currentTimeMillis()
            )
            setReverseTimer(timerInConfigLong)
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun timerMustShow(): Boolean {
        val spentTimeDuration = spentTimeDuration()

        // With the default window, 30000 ms elapsed gives true. A missing stamp, 120000 ms or more
        // elapsed, or a stamp later than the current clock gives false.
        return spentTimeDuration > 0L && timerInConfigLong > spentTimeDuration
    }

    // Milliseconds since the last OTP request was stored, or -1 if none is stored
    private fun spentTimeDuration() =
        PreferenceUtil.getLongValue("keyChangeMobileCountdownTime", -1L).let {
            // A stored value of zero or less counts as no request.
            if (it > 0L) System.currentTimeMillis() - it else -1L
        }

    private fun showRemainingTime() {
        try {
            // For example, 30000 ms after the stamp this leaves 120000 - 30000 = 90000 ms to count
            // down.
            val processingRemainTime = timerInConfigLong - spentTimeDuration()

            // A negative elapsed time would give more than the full window, so no timer is started
            // in that case.
            if (processingRemainTime > timerInConfigLong || spentTimeDuration() < 0) {
                return
            }

            setReverseTimer(processingRemainTime)
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun setReverseTimer(millisecond: Long) {
        try {
            reverseTimer = object : CountDownTimer(millisecond, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // Rounds down to whole seconds, so 89500 ms becomes 89 s and is shown as
                        // 01:29.
                        val second = (millisUntilFinished / 1000).toInt()
                        val minute = second / 60
                        val seconds = second % 60

                        binding.layoutContinue.setText(
                            String.format(
                                "%02d", minute
                            ) + ":" + String.format("%02d", seconds)
                        )
                    } catch (ex: Exception) {
                        Log.e(null, ex.message)
                    }
                }

                override fun onFinish() {
                    try {
                        binding.layoutContinue.setText(getString(R.string.cmd_Ok))
                        // Makes requests possible again by handing the button back to onClick.
                        binding.layoutContinue.buttonContinue.setOnClickListener(this@ChangeMobileNumberFragment)
                    } catch (ex: Exception) {
                        Log.e(null, ex.message)
                    }
                }
            }.start()
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }
}
