/*
 * Runs the shared screen logic for changing a card PIN inside a ChangePinActivity. The card comes
 * from the host activity and is both shown on screen and handed to an activity-scoped
 * ChangePinCardViewModel. The change button starts disabled, and text watchers on the three PIN
 * fields re-enable it once each field holds at least four characters. A LiveData observer turns
 * the change-PIN response into loading visuals and dialogs, and most of those dialogs finish the
 * activity. Subclasses supply the loading-button behaviour and may replace the success message and
 * policy check.
 */
package mobile.banking.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import mob.banking.android.R
import mob.banking.android.databinding.FragmentChangePinCardBinding
import mobile.banking.activity.ChangePinActivity
import mobile.banking.activity.WebViewWithObservationActivity
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.Card
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.ChangePinCardViewModel

/**
 * Base fragment for handling PIN change operations
 */
abstract class ChangePinBaseFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<ChangePinCardViewModel>(
        mob.banking.android.R.layout.fragment_change_pin_card,
    ) {
    
    /**
     * Assigned in onCreateView, before the base class's onCreateView runs, so any later hook can
     * use it.
     */
    lateinit var binding: FragmentChangePinCardBinding
    /**
     * Set in init; other activities cannot host this fragment because the cast there would throw.
     */
    lateinit var host: ChangePinActivity
    
    companion object {
        /**
         * Server error code handled like code 1663: both open the dialog with the "more" link
         * instead of the correction dialog.
         */
        private const val ERROR_CODE_INVALID_PIN_REQUEST: Int = 10
        private const val ERROR_CODE_INVALID_NEW_PIN: Int = 1663
    }
    
    /**
     * The view model is taken from the activity's store, so every fragment in the same activity
     * shares one instance; it is assigned before super.onCreate so the field is set when the base
     * creation runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[ChangePinCardViewModel::class.java]
        super.onCreate(savedInstanceState)
    }
    
    /**
     * The layout is inflated here through data binding, and the view returned by the superclass is
     * ignored in favour of binding.root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            mob.banking.android.R.layout.fragment_change_pin_card,
            container,
            false
        )
        super.onCreateView(inflater, container, savedInstanceState)
        Util.setFont(binding.root as ViewGroup)
        return binding.root
    }
    
    /**
     * Copies the host's card into the view model, so the request and the displayed source card
     * refer to the same object.
     */
    override fun init(view: View) {
        host = requireActivity() as ChangePinActivity
        setSourceInfo(host.card)
        viewModel.card = host.card
    }
    
    /**
     * Disabling comes before the watchers are attached, so the button stays inactive until every
     * field first passes checkValueForEnableButton.
     */
    override fun setUpForm() {
        disableChangePinButton()
        onChangedInputsForDisableOrEnable()
    }
    
    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed even if the
     * fragment survives.
     */
    override fun liveDataObserver() {
        viewModel.listOfCardOtpState.observe(viewLifecycleOwner) { stateEnum ->
            binding.loadingTryLayout.setState(stateEnum)
        }
        viewModel.changePinResponse.observe(viewLifecycleOwner) { resource ->
            try {
                when (resource.status) {
                    // true means a request is in flight; each terminal status below passes false
                    // before it shows any dialog.
                    Resource.Status.LOADING -> enableOrDisableChangeButtonLoadingButton(true)
                    Resource.Status.SUCCESS -> {
                        enableOrDisableChangeButtonLoadingButton(false)
                        // The success text goes through the finish dialog with a null title, so
                        // the default error title is not applied and OK closes the activity.
                        showErrorWithFinish(getSuccessMessage(), null)
                    }
                    
                    Resource.Status.ERROR -> {
                        enableOrDisableChangeButtonLoadingButton(false)
                        val errorCode = resource.error?.errorCode
                        // A null errorCode matches neither constant and falls through to the
                        // correction dialog.
                        if (isInvalidPinErrorCode(errorCode)) {
                            showErrorOnInvalidPinRequest()
                        } else {
                            showErrorWithCorrection(
                                resource.error?.errorMessage ?: getString(R.string.server_error),
                            )
                        }
                    }
                    
                    else -> {}
                }
            } catch (ex: Exception) {
                // Any exception while reacting to a response is logged and swallowed, so the
                // observer stays attached.
                Log.e(javaClass.simpleName, "exception: ${ex.message}")
            }
        }
    }
    
    /**
     * Subclasses choose how the change button shows progress; the observer calls it with true on
     * LOADING and false on SUCCESS or ERROR.
     */
    protected abstract fun enableOrDisableChangeButtonLoadingButton(progressState: Boolean)
    
    open fun getSuccessMessage(): String {
        return getString(R.string.pass_Alert3)
    }
    
    /**
     * A failure while filling the header views is only logged, leaving the card fields blank
     * instead of crashing the screen.
     */
    private fun setSourceInfo(card: Card) {
        try {
            binding.cardName.dataBinding.textViewTitle.text =
                getString(R.string.account_Name)
            binding.cardNumber.dataBinding.textViewTitle.text =
                getString(mob.banking.android.R.string.account_CardNo)
            binding.cardName.dataBinding.textViewValue.text = card.name
            binding.cardNumber.dataBinding.textViewValue.text = card.cardNumber
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }
    
    private fun changeEnableOrDisableChangePinButton(enable: Boolean) {
        if (enable) enableChangePinButton() else disableChangePinButton()
    }
    
    /**
     * Clickability is set on the inner button, but the fade is applied to its parent so the whole
     * control dims.
     */
    private fun enableChangePinButton() {
        with(binding.changePinBtn) {
            buttonContinue.isClickable = true
            parent.alpha = 1f
        }
    }
    
    private fun disableChangePinButton() {
        with(binding.changePinBtn) {
            buttonContinue.isClickable = false
            parent.alpha = 0.3f
        }
    }
    
    /**
     * The three watchers are identical. Each re-evaluates all three fields after any edit, so
     * clearing one field disables the button again.
     */
    private fun onChangedInputsForDisableOrEnable() {
        val pinComponentBinding = binding.pinCardComponent.binding
        
        pinComponentBinding.layoutCurrentFirstPin.dataBinding.editTextValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }
                
                override fun afterTextChanged(s: Editable?) {
                    changeEnableOrDisableChangePinButton(checkValueForEnableButton())
                }
                
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        
        pinComponentBinding.layoutNewFirstPin.dataBinding.editTextValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }
                
                override fun afterTextChanged(s: Editable?) {
                    changeEnableOrDisableChangePinButton(checkValueForEnableButton())
                }
                
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        
        pinComponentBinding.layoutRepeatNewFirstPin.dataBinding.editTextValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }
                
                override fun afterTextChanged(s: Editable?) {
                    changeEnableOrDisableChangePinButton(checkValueForEnableButton())
                }
                
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
    }
    
    /**
     * Only lengths are checked here. For example, "1234", "567" and "5678" give 4, 3 and 4, so the
     * result is false. Whether the new and repeated PINs match is not checked here.
     */
    fun checkValueForEnableButton(): Boolean {
        val pinComponentBinding = binding.pinCardComponent.binding
        val currentPinLength =
            pinComponentBinding.layoutCurrentFirstPin.dataBinding.editTextValue.text.length
        val newPinLength =
            pinComponentBinding.layoutNewFirstPin.dataBinding.editTextValue.text.length
        val repeatPinLength =
            pinComponentBinding.layoutRepeatNewFirstPin.dataBinding.editTextValue.text.length
        return currentPinLength >= 4 && newPinLength >= 4 && repeatPinLength >= 4
    }
    
    /**
     * Returns the pin component's policy result; the nullable String leaves interpretation to
     * callers, and subclasses may override it.
     */
    open fun checkPolicy(): String? = binding.pinCardComponent.checkPolicy()
    
    /**
     * The correction button dismisses the dialog and keeps the user on the form to edit, while
     * Cancel finishes the whole activity.
     */
    private fun showErrorWithCorrection(
        message: String,
        title: String? = getString(R.string.error),
    ) {
        val builder = Util.createAlertDialogBuilder(requireActivity())
            .setMessage(message)
            .setCancelable(false)
            .setMessageColor(mob.banking.android.R.color.textColor1)
            .setPositiveButton(
                getString(R.string.cmd_correction),
            ) { dialog, _ ->
                dialog?.dismiss()
            }
            .setNegativeButton(
                getString(R.string.cmd_Cancel),
            ) { _, _ ->
                requireActivity().finish()
            }
        // The title is only applied when Util.hasValidValue accepts it, so callers can pass null
        // to show an untitled dialog.
        if (Util.hasValidValue(title)) builder.setTitle(title)
        builder.show()
    }
    
    /**
     * The message text is combined with the "more" label into a spannable, and tapping the message
     * opens the explanatory web page.
     */
    private fun showErrorOnInvalidPinRequest() {
        val spannableString = AndroidUtil.setSpannableString(
            requireContext(),
            getString(mob.banking.android.R.string.pmessage_Code10),
            getString(R.string.cmd_More),
        )
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.error))
            .setMessage(spannableString)
            .setMessageClickListener(goToInvalidCardPinRuleWebView())
            .setCancelable(false)
            .setMessageColor(R.color.textColor1)
            .setNeutralButton(getString(R.string.cmd_Ok)) { _, _ ->
                requireActivity().finish()
            }
            .show()
    }
    
    /**
     * Used for both failures and the success message; its single OK button always finishes the
     * activity.
     */
    fun showErrorWithFinish(
        message: String,
        title: String? = getString(R.string.error),
    ) {
        val builder = Util.createAlertDialogBuilder(requireActivity())
            .setMessage(message)
            .setCancelable(false)
            .setMessageColor(R.color.textColor1)
            .setNeutralButton(getString(R.string.cmd_Ok)) { _, _ ->
                requireActivity().finish()
            }
        if (Util.hasValidValue(title)) builder.setTitle(title)
        builder.show()
    }
    
    /**
     * Returns to the calling activity with result code 309, carrying the view model's card number
     * and the message as extras, so the caller can show the error itself.
     */
    fun showErrorInCardListActivity(message: String) {
        val intent = Intent()
        intent.putExtra("card_number", viewModel.cardNumber)
        intent.putExtra("message", message)
        requireActivity().setResult(309, intent)
        requireActivity().finish()
    }
    
    /**
     * The listener first dismisses MessageBox.lastOpenDialog if it is still showing, so the alert
     * does not remain under the web view, then starts WebViewWithObservationActivity with the hint
     * key and title.
     */
    private fun goToInvalidCardPinRuleWebView(): View.OnClickListener? {
        return View.OnClickListener {
            try {
                if (MessageBox.lastOpenDialog != null && MessageBox.lastOpenDialog.isShowing) MessageBox.lastOpenDialog.dismiss()
                val intent =
                    Intent(requireActivity(), WebViewWithObservationActivity::class.java)
                intent.putExtra("web_view_hint_url", "invalid_pin_message")
                intent.putExtra("web_view_hint_title", getString(R.string.cmd_More))
                startActivity(intent)
            } catch (ex: Exception) {
                Log.e(null, ex.message, ex)
            }
        }
    }
    
    /**
     * True only for the two codes in the companion object; any other value, including null, yields
     * false.
     */
    private fun isInvalidPinErrorCode(errorCode: Int?) =
        errorCode == ERROR_CODE_INVALID_PIN_REQUEST ||
                errorCode == ERROR_CODE_INVALID_NEW_PIN
}
