/*
 * Collects a broker permission request step by step and submits it through BrokerViewModel. The
 * user picks a broker and a permission type from bottom sheets, a deposit from a separate
 * activity, and sometimes a maximum amount, and each choice is written into the view model. Each
 * emission of applyPermissionRequestLiveData runs ruleLayoutEnableOrDisable, which unlocks the
 * terms checkbox only when the request is complete. Checking that box enables the register button,
 * and tapping it submits the request if validate() passes. The response LiveData drives the
 * button's progress state, then either shows an error or a success dialog that returns to the
 * permission list.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentBrokerApplyPermissionBinding
import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.activity.WebViewWithObservationActivity
import mobile.banking.dialog.SelectBrokerBottomSheetDialog
import mobile.banking.dialog.SelectBrokerTypePermissionBottomSheetDialog
import mobile.banking.enums.DepositType
import mobile.banking.rest.entity.BrokerApplyPermissionRequestEntity
import mobile.banking.rest.entity.BrokerPermissionTypeEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.util.ValidationUtil
import mobile.banking.viewmodel.BrokerViewModel

/**
 * A single onClick serves every button by comparing the clicked view against the binding's views,
 * and onCheckedChanged serves only the terms checkbox.
 */
class BrokerApplyPermissionFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<BrokerViewModel>(R.layout.fragment_broker_apply_permission), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    lateinit var binding: FragmentBrokerApplyPermissionBinding
    /**
     * This is assigned in setupLauncherResult during setUpForm. If it is used before then, the
     * lateinit access throws, and the try/catch in onClick logs it.
     */
    private lateinit var resultLauncherSelectDeposit: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_broker_apply_permission,
            container,
            false
        )
        Util.setFont(binding.root as ViewGroup)
        return binding.root
    }

    override fun init(view: View) {
        // Starts each visit with an empty request so earlier selections are not reused. The
        // refresh flag starts false, and only the success dialog sets it to true.
        viewModel.resetBrokerApplyPermissionRequest()
        viewModel.shouldPermissionListRefreshed = false
    }

    override fun setUpForm() {
        // The register button starts disabled with its label set. Only checking the terms checkbox
        // enables it.
        setOkButtonValues(binding.showButton, getString(R.string.register), false)
        ruleLayoutEnableOrDisable()
        setEnableView(binding.showButton.root, false)
        setEnableView(binding.showButton.buttonContinue, false)
        setTermsAndConditionText()
        setupLauncherResult()
        notSelectedState(binding.selectBrokerButton)
        binding.selectBrokerButton.setOnClickListener(this)
        notSelectedState(binding.selectDepositButton)
        binding.selectDepositButton.setOnClickListener(this)
        notSelectedState(binding.selectPermissionTypeButton)
        binding.selectPermissionTypeButton.setOnClickListener(this)
        binding.checkboxAcceptTerms.setOnCheckedChangeListener(this)
        // Caps how many characters the amount field accepts.
        binding.maxAmountEditText.setMaxLength(21)
        binding.maxAmountEditText.editTextAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An emptied amount disables the button, unchecks the terms and clears the stored
                // maximum to null. Unchecking also fires onCheckedChanged, which disables the
                // button again.
                if (s == null || s.isEmpty()) {
                    setEnableView(binding.showButton.parent, false)
                    setEnableView(binding.showButton.buttonContinue, false)
                    binding.checkboxAcceptTerms.isChecked = false
                    viewModel.setMaxAmount(null)

                } else {
                    // For non-empty text, the field's amount LiveData is observed and every value
                    // it emits is stored as the maximum amount.
                    binding.maxAmountEditText.getAmount().observe(viewLifecycleOwner) {
                        viewModel.setMaxAmount(it)
                    }
                }
            }

        })

    }

    /**
     * The terms checkbox and its text become interactive only when hasValidDataForApplyPermission
     * accepts the current request. Disabling them does not change whether the box is checked.
     */
    private fun ruleLayoutEnableOrDisable() {
        if (viewModel.hasValidDataForApplyPermission()) {
            setEnableView(binding.checkboxAcceptTerms, true)
            setEnableView(binding.titleTerms, true)
        } else {
            setEnableView(binding.checkboxAcceptTerms, false)
            setEnableView(binding.titleTerms, false)
        }
    }

    override fun liveDataObserver() {
        viewModel.applyPermissionResponseLiveData.observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // A null label with the progress bar visible shows a spinner in place of the
                    // text while the request is in flight.
                    setOkButtonValues(binding.showButton, null, progressBarVisibility = true)
                }

                Resource.Status.SUCCESS -> {
                    setOkButtonValues(
                        binding.showButton,
                        getString(R.string.register),
                        progressBarVisibility = false
                    )
                    // On success the label returns, and navigation happens only from the dialog's
                    // OK button.
                    applyPermissionSuccessfulDialog()
                }

                Resource.Status.ERROR -> {
                    setOkButtonValues(
                        binding.showButton,
                        getString(R.string.register),
                        progressBarVisibility = false
                    )
                    showError(it.message.getErrorResponseMessage())
                }
            }
        }

        // Any change to the request, whatever its source, re-evaluates whether the terms may be
        // accepted.
        viewModel.applyPermissionRequestLiveData.observe(viewLifecycleOwner) {
            ruleLayoutEnableOrDisable()
        }
    }

    /**
     * Marks the conditions phrase inside the terms sentence as bold, orange and tappable, using
     * the start and end pair from Utils.startEndPosition. If any step throws, the error is logged
     * and titleTerms keeps the text it had before.
     */
    private fun setTermsAndConditionText() {
        try {
            val message = SpannableString(getString(R.string.broker_service_accept_rule_text))
            val text = message.toString()
            val phrase = getString(R.string.broker_service_conditions_selected_broker)
            val span = Utils.startEndPosition(text, phrase)
            val clickableSpanRegister = object : ClickableSpan() {
                override fun updateDrawState(textPaint: TextPaint) {
                    // Leaves out the default link underline, so the phrase is styled only by the
                    // bold and colour spans.
                    textPaint.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    goToBrokerRuleWebView()
                }
            }
            message.setSpan(
                StyleSpan(Typeface.BOLD),
                span.first,
                span.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            message.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.orange_condition
                    )
                ),
                span.first,
                span.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            message.setSpan(
                clickableSpanRegister,
                span.first,
                span.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleTerms.text = message
            // Without LinkMovementMethod the ClickableSpan would never get taps. A transparent
            // highlight removes the tint shown when the phrase is pressed.
            binding.titleTerms.movementMethod = LinkMovementMethod.getInstance()
            binding.titleTerms.highlightColor = Color.TRANSPARENT
            binding.titleTerms.textSize = 15f
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    /**
     * Opens a page only once a broker is set. The hint URL is "broker-" followed by the id, so
     * brokerId 7 gives "broker-7". With no broker chosen, tapping the phrase does nothing.
     */
    private fun goToBrokerRuleWebView() {
        try {
            if ((viewModel.applyPermissionRequestLiveData.value as BrokerApplyPermissionRequestEntity?)?.brokerId != null) {
                val intent = Intent(requireActivity(), WebViewWithObservationActivity::class.java)
                intent.putExtra(
                    "web_view_hint_url", "broker-${
                        (viewModel.applyPermissionRequestLiveData.value as BrokerApplyPermissionRequestEntity?)?.brokerId
                    }"
                )
                intent.putExtra(
                    "web_view_hint_title",
                    getString(R.string.broker_service_broker_conditions)
                )
                startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun setupLauncherResult() {
        try {
            resultLauncherSelectDeposit =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result: ActivityResult ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        binding.selectDepositButton.text =
                            EntitySourceDepositSelectActivity.selectedSourceDeposit.getAliasORNumber()
                                .toString()

                        selectedState(binding.selectDepositButton)
                        viewModel.setDepositNumber(
                            EntitySourceDepositSelectActivity.selectedSourceDeposit.getNumber()
                                .toString()
                        )

                    } else if (result.resultCode == Activity.RESULT_CANCELED) {
                        // On cancel, the button returns to its "choose" state only if no valid
                        // deposit is stored yet, so an earlier selection stays visible.
                        if (!ValidationUtil.hasValidValue(viewModel.getDepositNumber())) {
                            notSelectedState(binding.selectDepositButton)
                        }
                    }
                    // Runs after both outcomes because either one can change whether the request
                    // is complete.
                    ruleLayoutEnableOrDisable()
                }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    /**
     * Resets both the label and the colour. selectedState changes only the colour, because its
     * callers set the label themselves.
     */
    private fun notSelectedState(button: Button) {
        button.text = getString(R.string.choose)
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.grayTextColor))
    }

    private fun selectedState(button: Button) {
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor1))
    }

    private fun openSelectBrokerBottomSheetDialog() {
        try {
            val dialog =
                SelectBrokerBottomSheetDialog {
                    binding.selectBrokerButton.text = it.name
                    selectedState(binding.selectBrokerButton)
                    binding.checkboxAcceptTerms.isChecked = false

                    // When the picked item's id is null, the label changes but the broker stored
                    // in the view model stays as it was.
                    if (it.id != null) {
                        viewModel.setBroker(it.id)
                    }
                    ruleLayoutEnableOrDisable()
                }
            dialog.show(childFragmentManager, dialog.tag)
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun openSelectPermissionTypeBottomSheetDialog() {
        try {
            val dialog =
                SelectBrokerTypePermissionBottomSheetDialog {
                    binding.selectPermissionTypeButton.text = it.title
                    selectedState(binding.selectPermissionTypeButton)
                    // The picked title and value are stored together as a
                    // BrokerPermissionTypeEntity.
                    viewModel.setPermissionType(
                        BrokerPermissionTypeEntity(
                            it.title,
                            it.value
                        )
                    )
                    // The amount field appears only when the title equals the limited-withdraw
                    // string resource. Clearing the field then runs afterTextChanged with empty
                    // text, which unchecks the terms and sets the maximum amount to null.
                    when (it.title) {
                        getString(R.string.broker_service_withdraw_from_deposit_limited) -> {
                            binding.maxAmountLayout.visibility = View.VISIBLE
                            binding.maxAmountEditText.editTextAmount.setText("")
                        }

                        else -> binding.maxAmountLayout.visibility = View.GONE
                    }
                    ruleLayoutEnableOrDisable()
                }
            dialog.show(childFragmentManager, dialog.tag)

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.selectBrokerButton -> {
                openSelectBrokerBottomSheetDialog()
            }

            // Starts deposit selection with the DepositType value under the "depositType" key. The
            // result arrives in the launcher registered by setupLauncherResult.
            binding.selectDepositButton -> {
                try {
                    val intent =
                        Intent(requireActivity(), EntitySourceDepositSelectActivity::class.java)
                    intent.putExtra(
                        "depositType",
                        DepositType.HasWithdrawAccessAndIsRealAndIsCurrencyRial
                    )
                    resultLauncherSelectDeposit.launch(intent)
                } catch (ex: Exception) {
                    Log.e(null, ex.message)
                }

            }

            binding.selectPermissionTypeButton -> {
                openSelectPermissionTypeBottomSheetDialog()
            }

            // This button gets its listener only in onCheckedChanged, so this branch is reached
            // only after the terms have been checked. Submission also requires validate() to
            // return true.
            binding.showButton.buttonContinue -> {
                if (validate()) {
                    viewModel.applyBrokerPermission()
                }
            }
        }
    }

    /**
     * A disabled view is both non-interactive and dimmed to 0.3 alpha, so its state can be seen.
     */
    private fun setEnableView(view: View, isEnable: Boolean) {
        if (isEnable) {
            view.isEnabled = true
            view.alpha = 1f
        } else {
            view.isEnabled = false
            view.alpha = 0.3f
        }
    }

    override fun onBackPressed() {
        // The callback is tied to viewLifecycleOwner and is removed when the view is destroyed.
        // Back navigates explicitly to the permission list with the refresh flag off, so the list
        // is not reloaded.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.shouldPermissionListRefreshed = false
                    findNavController()
                        .navigate(BrokerApplyPermissionFragmentDirections.actionBrokerApplyPermissionFragmentToBrokerPermissionListFragment())
                }
            })
    }

    /**
     * Re-attaching the same listener on every check is harmless, because it replaces the previous
     * one. Unchecking only disables the button and does not remove the listener.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            setEnableView(binding.showButton.parent, true)
            setEnableView(binding.showButton.buttonContinue, true)
            binding.showButton.buttonContinue.setOnClickListener(this)

        } else {
            setEnableView(binding.showButton.parent, false)
            setEnableView(binding.showButton.buttonContinue, false)
        }
    }

    private fun applyPermissionSuccessfulDialog() {
        try {
            // The dialog cannot be cancelled, so OK is the only way out. OK sets the refresh flag,
            // resets the request and navigates to the permission list.
            Util.createAlertDialogBuilder(requireActivity())
                .setMessage(getString(R.string.broker_service_apply_permission_register_successful))
                .setCancelable(false)
                .setNeutralButton(
                    getString(R.string.cmd_Ok)
                ) { _, _ ->
                    viewModel.shouldPermissionListRefreshed = true
                    viewModel.resetBrokerApplyPermissionRequest()
                    findNavController()
                        .navigate(BrokerApplyPermissionFragmentDirections.actionBrokerApplyPermissionFragmentToBrokerPermissionListFragment())
                }
                .setCancelable(false)
                .show()

        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }

    }
}
