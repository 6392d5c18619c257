/*
 * Runs the screen where the user types the verification code sent to a new mobile number, counts
 * down how long that code stays usable, and submits it to change the number. setUpForm copies the
 * navigation argument into response, shows the masked-in number, and starts the countdown; onClick
 * then sends either a resend request or the change request through the shared
 * ChangePhoneNumberViewModel. Two LiveData observers turn each request's LOADING, SUCCESS and
 * ERROR states into button, timer and spinner changes. The countdown length is measured from a
 * start time kept in preferences, and a successful change ends in a dialog that logs out and
 * restarts the app's start activity.
 */
package mobile.banking.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import mob.banking.android.R
import mob.banking.android.databinding.FragmentVerifyNewMobileNumberBinding
import mobile.banking.activity.GeneralActivity
import mobile.banking.rest.entity.ChangeMobileNumberRequestEntity
import mobile.banking.rest.entity.SendOTPRequestEntity
import mobile.banking.rest.entity.ShahkarWithOTPMobileNumberResponseEntity
import mobile.banking.session.SessionData
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.ChangePhoneNumberViewModel
import mobile.banking.util.Resource

/**
 * The fragment is its own click listener, so the refresh image and the continue button both arrive
 * in onClick, which tells them apart by comparing the clicked view.
 */
class VerifyChangeMobileNumberFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<ChangePhoneNumberViewModel>(R.layout.fragment_verify_new_mobile_number), View.OnClickListener {


    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    lateinit var binding: FragmentVerifyNewMobileNumberBinding
    /**
     * Read through the navArgs delegate only when first accessed, which happens in setUpForm.
     */
    val args: VerifyChangeMobileNumberFragmentArgs by navArgs()
    /**
     * Holds the running countdown so onDestroyView can cancel it; setReverseTimer replaces it on
     * each start.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set in setUpForm; its mobile number and inquiry id feed both requests in onClick, so a click
     * before setUpForm hits the uninitialized lateinit, and the exception is caught and logged.
     */
    lateinit var response: ShahkarWithOTPMobileNumberResponseEntity


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(layoutId, container) as FragmentVerifyNewMobileNumberBinding
        return binding.root
    }


    override fun init(view: View) {
        try {
            // Hidden at first; it becomes visible only when the countdown finishes or a resend
            // request fails.
            binding.refreshImage.visibility = View.GONE
            binding.refreshImage.setOnClickListener(this)
            binding.layoutContinue.apply {
                buttonContinue.setOnClickListener(this@VerifyChangeMobileNumberFragment)
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    override fun setUpForm() {
        try {
            response = args.shahkarWithOTPMobileNumberResponse
            binding.layoutContinue.apply {
                setText(getString(R.string.cmd_Ok))
            }
            val mobileNumber = response.mobileNumber
            val enterVerifyCodeAfterReceive = String.format(
                getString(R.string.changeMobile_enterVerifyCodeAfterRecieve),
                mobileNumber
            )
            // Wraps each occurrence of the number inside the formatted sentence in a font tag, so
            // Html.fromHtml shows the number in its own color while the rest keeps the view's
            // color.
            val formattedText = enterVerifyCodeAfterReceive.replace(
                mobileNumber.toString(),
                "<font color='#2a2a2a'>$mobileNumber</font>"
            )
            binding.enterSentCodeTextView.text =
                Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)
            // The countdown resumes from the stored start time instead of always starting at full
            // length.
            startTimer()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    override fun liveDataObserver() {
        try {
            observingChangeMobileNumberService()
            observingOTPService()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * Margins are given in dp and converted to pixels; a null argument leaves that side unchanged,
     * and views whose layout params carry no margins are left untouched. requestLayout makes the
     * new margins take effect.
     */
    fun View.setMargins(
        leftMarginDp: Int? = null,
        topMarginDp: Int? = null,
        rightMarginDp: Int? = null,
        bottomMarginDp: Int? = null
    ) {
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.apply {
                leftMarginDp?.let { leftMargin = it.dpToPx(context) }
                topMarginDp?.let { topMargin = it.dpToPx(context) }
                rightMarginDp?.let { rightMargin = it.dpToPx(context) }
                bottomMarginDp?.let { bottomMargin = it.dpToPx(context) }
            }
            requestLayout()
        }
    }

    /**
     * applyDimension multiplies by the screen density and toInt truncates, so 10 dp at density
     * 2.75 gives 27.5 and then 27 px.
     */
    private fun Int.dpToPx(context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    override fun onResume() {
        super.onResume()
        // Shown on every resume so the user can type the code straight away after returning to the
        // screen.
        AndroidUtil.showSoftKeyboard(binding.verificationCodeEditText, requireActivity())
    }

    override fun onDestroyView() {
        // Cancelling stops onTick and onFinish from touching the binding after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onBackPressed() {
        // stay in the page
    }


    private fun observingChangeMobileNumberService() {
        // LOADING puts the continue button in its busy state, SUCCESS opens the final dialog, and
        // ERROR restores the button and reports the failure.
        viewModel.getChangeMobileNumberLiveData().observe(requireActivity()) { resource ->
            try {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        binding.layoutContinue.apply {
                            setLoading(true)
                            setText(getString(R.string.alert_Busy))
                        }
                    }

                    Resource.Status.SUCCESS -> {
                        // The button stays in its loading state here, because the dialog that
                        // follows can only be left by logging out.
                        showSuccessMobileNumberDialog()
                    }

                    Resource.Status.ERROR -> {
                        binding.layoutContinue.apply {
                            setLoading(false)
                            setText(getString(R.string.cmd_Ok))
                        }
                        val errorMessage = resource.error
                        // Error code 12164 is shown as a long failure toast; every other error
                        // goes through showError. If the error is null, toString on the null
                        // message passes the text "null".
                        if (errorMessage?.errorCode == 12164) {
                            ToastUtil.showToast(
                                requireActivity(),
                                Toast.LENGTH_LONG,
                                resource.error.errorMessage,
                                ToastUtil.ToastType.Fail
                            )
                        } else {
                            showError(errorMessage?.errorMessage.toString())
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                Log.e(null, e.message)
            }
        }
    }


    private fun observingOTPService() {
        // Drives the resend area: LOADING shows a bold busy label and the spinner, SUCCESS
        // restarts the countdown, and ERROR shows the resend label and refresh icon again so the
        // user can retry.
        viewModel.getOTPLiveDate().observe(requireActivity()) { resource ->
            try {
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        binding.timerTextView.text = getString(R.string.alert_Busy)
                        binding.timerTextView.setTypeface(binding.timerTextView.typeface, Typeface.BOLD)
                        binding.progressWaiting.visibility = View.VISIBLE
                        binding.refreshImage.visibility = View.GONE
                    }

                    Resource.Status.SUCCESS -> {
                        binding.timerTextView.setTypeface(binding.timerTextView.typeface, Typeface.NORMAL)
                        binding.refreshImage.visibility = View.GONE
                        binding.progressWaiting.visibility = View.GONE
                        // The countdown length comes from the start time stored in preferences,
                        // not from the moment this success arrives.
                        startTimer()
                    }

                    Resource.Status.ERROR -> {
                        binding.timerTextView.setTypeface(binding.timerTextView.typeface, Typeface.BOLD)
                        binding.timerTextView.text = getString(R.string.changeMobile_resendCode)
                        binding.refreshImage.visibility = View.VISIBLE
                        binding.progressWaiting.visibility = View.GONE
                        val errorMessage = resource.error
                        if (errorMessage?.errorCode == 12164) {
                            ToastUtil.showToast(
                                requireActivity(),
                                Toast.LENGTH_LONG,
                                resource.error.errorMessage,
                                ToastUtil.ToastType.Fail
                            )
                        } else {
                            showError(errorMessage?.errorMessage.toString())
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                Log.e(null, e.message)
            }
        }
    }


    override fun onClick(view: View?) {
        try {
            // Only the two views registered in init reach this method; any other view matches no
            // branch and nothing happens.
            when (view) {
                binding.refreshImage -> {
                    try {
                        binding.timerTextView.apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.depositNumberColor
                                )
                            )
                            setTypeface(binding.timerTextView.typeface, Typeface.NORMAL)
                        }
                        val item = SendOTPRequestEntity()
                        item.mobileNumber = response.mobileNumber
                        // The result of this request arrives through observingOTPService, not as a
                        // return value.
                        viewModel.sendOtpService(item)
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName, e.message)
                    }
                }

                binding.layoutContinue.buttonContinue -> {
                    try {
                        // Only emptiness is checked; an empty field shows a message instead of
                        // sending a request.
                        if (binding.verificationCodeEditText.text.isNotEmpty()) {
                            val verifiedCode = binding.verificationCodeEditText.text.toString()
                            val item = ChangeMobileNumberRequestEntity()
                            item.mobileNumber = response.mobileNumber
                            item.verifiedCode = verifiedCode
                            // The inquiry id from the earlier response links this change request
                            // to the inquiry that sent the code.
                            item.shahkarInquiryId = response.shahkarInquiryId
                            viewModel.setChangeMobileNumber(item)
                        } else {
                            val message = getString(R.string.changeMobile_enterVerifyCode)
                            showError(message)
                        }
                    } catch (e: Exception) {
                        Log.e(javaClass.simpleName, e.message)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message)
        }
    }


    private fun startTimer() {
        try {
            binding.refreshImage.visibility = View.GONE
            // The configured lifetime in seconds falls back to 120 when unset, giving 120 × 1000 =
            // 120000 ms.
            val milliSecond =
                ((AndroidAppConfig.updateMobileNumberExpirationTimeInSecond
                    ?: 120) * 1000).toLong()
            val remaining = milliSecond - spentTimeDuration()
            // spentTimeDuration returns -1 only when a non-positive start time is stored, and then
            // no timer starts. For any elapsed time of zero or more, remaining never exceeds the
            // total. With 120000 ms and 30000 ms elapsed, the timer starts from 90000 ms and shows
            // 01:30. If more time than the total has passed, remaining is negative, and
            // CountDownTimer goes straight to onFinish, which shows the resend state at once.
            if (remaining <= milliSecond && spentTimeDuration() >= 0L) setReverseTimer(remaining)

        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun setReverseTimer(milliSecond: Long) {
        // With a 1000 ms interval, onTick fires about once per second until the time runs out.
        countDownTimer = object : CountDownTimer(milliSecond, 1000) {
            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Integer division truncates: 90000 ms gives 90 s, which is 1 minute and 30
                    // seconds, shown as 01:30. 89999 ms gives 89 s, shown as 01:29.
                    val seconds = (millisUntilFinished / 1000).toInt()
                    val minutes = seconds / 60
                    val secondsLeft = seconds - minutes * 60
                    val formattedTime = "${String.format("%02d", minutes)}:${
                        String.format(
                            "%02d",
                            secondsLeft
                        )
                    }"
                    binding.timerTextView.text = formattedTime
                    binding.timerTextView.setTypeface(binding.timerTextView.typeface, Typeface.NORMAL)
                } catch (e: Exception) {
                    Log.e(null, e.message)
                }
            }

            // Replaces the countdown with a bold resend label and shows the refresh icon, which is
            // the only click path that requests a new code.
            override fun onFinish() {
                try {
                    binding.timerTextView.apply {
                        setTypeface(binding.timerTextView.typeface, Typeface.BOLD)
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textColor1
                            )
                        )
                    }

                    binding.refreshImage.visibility = View.VISIBLE
                    binding.timerTextView.text = getString(R.string.changeMobile_resendCode)
                } catch (e: Exception) {
                    Log.e(null, e.message)
                }
            }
        }.start()
    }

    private fun showSuccessMobileNumberDialog() {
        try {
            val layoutInflater = LayoutInflater.from(requireActivity())
            val successDepositView =
                layoutInflater.inflate(R.layout.dialog_trust_change_mobile_number, null)
            val successImage = successDepositView.findViewById<ImageView>(R.id.imageView)
            val successTitleText = successDepositView.findViewById<TextView>(R.id.titleTextView)
            val successDescription =
                successDepositView.findViewById<TextView>(R.id.descriptionTextView)
            val layout = successDepositView.findViewById<RelativeLayout>(R.id.descriptionLayout)
            // Sets 10 dp of top margin and zero left and right margins; the bottom margin is left
            // as it was.
            layout.setMargins(0, 10, 0)
            successImage.visibility = View.GONE
            successTitleText.text =
                getString(R.string.changeMobile_mobileNumberChangingIsSuccessfully)
            layout.visibility = View.VISIBLE
            successDescription.text =
                getString(R.string.changeMobile_changingMobileNumberDoAfter24Hours)
            successDescription.gravity = Gravity.CENTER
            successDescription.textSize = 15F
            val constraintRoot = successDepositView.findViewById<ViewGroup>(R.id.constraintRoot)

            Util.setFont(constraintRoot)

            // Because the dialog cannot be cancelled, its positive button is the only way out, and
            // that button logs out and restarts the start activity.
            val alertDialogBuilder =
                Util.createAlertDialogBuilder(requireActivity()).setView(successDepositView)
                    .setPositiveButton(
                        getString(
                            R.string.close_app
                        )
                    ) { _, _ ->
                        Util.Logout()
                        startFirstActivity()
                    }
                    .setCancelable(false)
            alertDialogBuilder.show()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun startFirstActivity() {
        try {
            val intent = Util.getStartActivity(requireActivity())
            // Together these flags start a new task and clear the old one, so the start activity
            // becomes the only screen and the back stack of the session is gone.
            val removeStackFlag =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = removeStackFlag
            intent.putExtra("exitMessage", "")
            Util.Logout()
            requireActivity().finish()
            // The new activity is started from GeneralActivity.lastActivity, because this
            // fragment's activity was finished on the line before; session data is cleared only
            // after the start call.
            GeneralActivity.lastActivity.startActivity(intent)
            SessionData.clearData()
        } catch (e: Exception) {
            Log.e(
                this.javaClass.simpleName + " :startFirstActivity",
                "${e.javaClass.name}: ${e.message}"
            )
        }

    }


    /**
     * When the preference key is missing, the default is the current time, so elapsed time is
     * about zero and the countdown runs at full length. A stored value of zero or less yields -1,
     * which startTimer treats as no countdown.
     */
    private fun spentTimeDuration(): Long {
        val startTime =
            PreferenceUtil.getLongValue(
                "keyChangeMobileCountdownTime",
                System.currentTimeMillis()
            )

        var result = -1L
        if (startTime > 0)
            result = System.currentTimeMillis() - startTime

        return result
    }
}
