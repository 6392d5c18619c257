/*
 * Collects the amount, an optional due date, a description and the issuing deposit for a
 * promissory note, then passes them on as a PromissoryRequestInputEntity through navigation.
 * onCreateView inflates the binding, sets up the wizard and the host toolbar, and loads the amount
 * limits from AndroidAppConfig. init registers two result launchers, for the date picker and the
 * deposit selector, whose results fill dateChosenTv and selectedDeposit. The continue button runs
 * checkPolicy, then either shows the returned message or navigates with the parsed values. The
 * inquiry id comes from the host activity's intent extras in setUpForm.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentRegisterPromissoryAmountBinding
import mobile.banking.activity.DatePickerActivity
import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.data.util.DateUtil
import mobile.banking.entity.Deposit
import mobile.banking.rest.entity.PromissoryRequestInputEntity
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.Calender
import mobile.banking.util.EdiTextUtils
import mobile.banking.util.Log
import mobile.banking.util.TextUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.PromissoryViewModel

/**
 * The constructor parameter overrides BaseFragment's useSharedViewModel and defaults to true.
 */
class RegisterPromissoryAmountFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<PromissoryViewModel>(R.layout.fragment_register_promissory_amount) {

    lateinit var binding: FragmentRegisterPromissoryAmountBinding

    private lateinit var startForResult: ActivityResultLauncher<Intent>
    private lateinit var chooseDepositLauncher: ActivityResultLauncher<Intent>
    /**
     * Set in setUpForm and sent unchanged as the inquiryId of the navigation argument.
     */
    private lateinit var inquiryId: String
    /**
     * Stays null until the deposit selector returns RESULT_OK; checkPolicy needs its shebaNumber
     * to be non-null before navigation is allowed.
     */
    private var selectedDeposit: Deposit? = null

    override fun setUpForm() {
        val arguments = requireActivity().intent.extras
        // If the extras or the key are absent, the null-safe chain yields null, and toString turns
        // that into the text "null", so the lateinit is always assigned.
        inquiryId = arguments?.getString("keyDigitalInquiryId").toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_register_promissory_amount, container, false)
        Util.setFont(binding.root as ViewGroup)

        binding.promissoryWizard.apply {
            this@RegisterPromissoryAmountFragment.resources.getStringArray(R.array.promissory_levels).asList().also { levels ->
                setLevelsText(levels)
            }
            initiateLevel(1)
        }

        (activity as RegisterPromissoryActivity).binding.apply {
            // The host must be RegisterPromissoryActivity, because the cast throws otherwise;
            // while this step is shown, its add and share icons are hidden and its title is
            // replaced.
            imageAddPromissory.visibility = View.GONE
            imageSharePromissory.visibility = View.GONE
            activityTitleTextview.text = getString(R.string.promissory_information)
        }


        initAmountLayout()
        // The view returned by super is ignored; the fragment shows binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        // Only result code 303 counts as a picked date; any other code, including a cancel, leaves
        // the date field as it was.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 303) {
                val data: Intent? = result.data
                data?.getStringExtra("date")?.run {
                    operationWhenGetDate(this)
                }
            }
        }
        // The chosen deposit is read from the static selectedSourceDeposit of the selector
        // activity, not from the result intent, and its aliasORNumber is shown in the field.
        chooseDepositLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                EdiTextUtils.setText(binding.selectDeposit, EntitySourceDepositSelectActivity.selectedSourceDeposit?.aliasORNumber)
                selectedDeposit = EntitySourceDepositSelectActivity.selectedSourceDeposit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clearDate.setOnClickListener {
            resetDateLayout()
        }
        binding.buttonContinue.setOnClickListener {
            // checkPolicy returns null only when every check passes; any message is shown and
            // blocks navigation.
            checkPolicy()?.run {
                showError(this)
            } ?: run {
                // The amount has its commas stripped before toLongOrNull, so "1,500,000" becomes
                // 1500000 and non-numeric text becomes null.
                findNavController().navigate(
                    RegisterPromissoryAmountFragmentDirections.toRegisterPromissoryInformationFragment(
                        PromissoryRequestInputEntity(
                            inquiryId = inquiryId,
                            amount = TextUtil.getTextWithoutComma(binding.promissoryAmount.editTextAmount.text.toString()).toLongOrNull(),
                            dueDate = binding.dateChosenTv.text?.let {
                                DateUtil.convertPersianDateTimeToGregorian(it.toString())
                            },
                            description = binding.descriptionText.text.toString(),
                            issuerAccountNumber = selectedDeposit?.shebaNumber
                        )
                    )
                )
            }
        }

        binding.dateChosenTv.setOnClickListener {
            val datePickerActivity = Intent(requireContext(), DatePickerActivity::class.java)
            // The picker opens on the date already chosen or, when none is chosen, on
            // Calender.getDate(0).
            if (binding.dateChosenTv.text.isNotEmpty()) {
                datePickerActivity.putExtra("date", binding.dateChosenTv.text.toString())
            } else {
                datePickerActivity.putExtra("date", Calender.getDate(0))
            }
            datePickerActivity.putExtra("title", getString(R.string.promissory_Due))
            datePickerActivity.putExtra("birth_date_picker", false)
            startForResult.launch(datePickerActivity)
        }

        binding.selectDeposit.setOnClickListener {
            chooseDeposit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only ever makes the clear button visible, so a date that is still present after
        // returning to this screen stays clearable.
        setDueDateClearOption()
    }

    private fun setDueDateClearOption() {
        if (binding.dateChosenTv.text.isNotEmpty()) {
            binding.clearDate.visibility = View.VISIBLE
        }
    }

    private fun operationWhenGetDate(date: String?) {
        // A null date is ignored; a non-null date is written into the field and makes the clear
        // button visible.
        date?.run {
            EdiTextUtils.setText(binding.dateChosenTv, date)
            binding.clearDate.visibility = View.VISIBLE
        }
    }

    private fun resetDateLayout() {
        // After clearing, validateDate sees empty text and treats the optional date as valid.
        binding.dateChosenTv.text = null
        binding.dateChosenTv.hint = getString(R.string.hint_optional)
        binding.clearDate.visibility = View.GONE
    }

    /**
     * Validation logic for the promissory details form:
     * - Validate the EditText for amount (between min and max)
     * - Validate the DatePicker for due date (must not be in the past)
     * - Require a selected deposit with a sheba number
     */
    fun checkPolicy(): String? {
        val amount = TextUtil.getTextWithoutComma(binding.promissoryAmount.editTextAmount.text.toString())
        val validateAmountResult = validateAmount(amount)
        val validateDateResult = validateDate(binding.dateChosenTv.text.toString())

        var errorMessage: String? = null
        // Checks run in priority order: a past date wins over everything, a missing deposit is
        // reported only when the amount is valid, and otherwise the amount message is returned.
        // For example, an amount below the minimum with no deposit selected yields the
        // minimum-amount message, not empty_deposit.
        when {
            !validateDateResult -> {
                errorMessage = getString(R.string.pick_date_in_past_error)
            }

            validateAmountResult.isNullOrEmpty() && selectedDeposit?.shebaNumber == null -> {
                errorMessage = getString(R.string.empty_deposit)
            }

            validateAmountResult.isNullOrEmpty() -> {
                errorMessage = null
            }

            else -> {
                errorMessage = validateAmountResult
            }
        }

        return errorMessage
    }

    private fun validateDate(value: String): Boolean {
        // An empty date, or one rejected by Util.hasValidValue, passes, which keeps the due date
        // optional.
        return if (value.isNotEmpty() && Util.hasValidValue(value)) {
            val selectedDate = mobile.banking.util.DateUtil.getCalendar(value)
            val now = mobile.banking.util.DateUtil.getCalendar(mobile.banking.util.DateUtil.getCurrentPersianDate())
            // The comparison is <=, so a date equal to the current Persian date passes.
            now <= selectedDate
        } else {
            true
        }
    }

    private fun validateAmount(currentAmount: String): String? {
        var errorMessage: String? = null
        try {
            // Empty input returns price_empty right away, before the limits are read.
            if (currentAmount.isEmpty()) {
                return getString(R.string.price_empty)
            }
            // Both keys are always filled by getPromissoryLimitationAmounts, so the !! lookups
            // below find their values.
            val promissoryLimitationAmounts = getPromissoryLimitationAmounts()
            val enteredAmount = currentAmount.toLong()
            // With a minimum of 1000 and a maximum of 5000, 999 gives the minimum message, 1000
            // through 5000 give null, and 5001 falls to else and gives the maximum message, as
            // does every value not covered by the first two ranges.
            errorMessage = when {

                enteredAmount in 0..<promissoryLimitationAmounts["minimumPromissoryAmount"]!! ->
                    getString(
                        R.string.promissory_amount_min_error, Utils.getCurrencyValue(
                            promissoryLimitationAmounts["minimumPromissoryAmount"].toString()
                        )
                    )

                enteredAmount in promissoryLimitationAmounts["minimumPromissoryAmount"]!!..
                        promissoryLimitationAmounts["maximumPromissoryAmount"]!! -> {
                    null
                }

                else ->
                    getString(
                        R.string.promissory_amount_max_error, Utils.getCurrencyValue(
                            promissoryLimitationAmounts["maximumPromissoryAmount"].toString()
                        )
                    )

            }
        } catch (e: Exception) {
            // toLong throws for non-digit text or numbers beyond Long's range, and such failures
            // end up here with speical_organization_error.
            Log.e(this::class.simpleName, e.message)
            errorMessage = getString(R.string.speical_organization_error)
        }
        return errorMessage
    }

    private fun getPromissoryLimitationAmounts(): Map<String, Long> {
        // Builds a new map on each call, so every validation reads the current AndroidAppConfig
        // limits.
        val promissoryLimitationAmounts = mutableMapOf<String, Long>()
        promissoryLimitationAmounts["minimumPromissoryAmount"] = AndroidAppConfig.getMinimumPromissoryAmount()
        promissoryLimitationAmounts["maximumPromissoryAmount"] = AndroidAppConfig.getMaximumPromissoryAmount()
        return promissoryLimitationAmounts
    }

    private fun initAmountLayout() {
        val minimumPromissoryAmount = AndroidAppConfig.getMinimumPromissoryAmount()
        val maximumPromissoryAmount = AndroidAppConfig.getMaximumPromissoryAmount()

        binding.promissoryAmount.apply {
            // The widget gets the same limits and formatted messages that validateAmount uses, so
            // its own checks and checkPolicy report the same text.
            setMinValue(minimumPromissoryAmount)
            setMaxValue(maximumPromissoryAmount)
            setErrorMessage(
                getString(R.string.promissory_amount_min_error, Utils.getCurrencyValue(minimumPromissoryAmount.toString())),
                getString(R.string.promissory_amount_max_error, Utils.getCurrencyValue(maximumPromissoryAmount.toString()))
            )
        }

        // The length of the currency-formatted maximum is passed to setMaxLength; if the formatter
        // returns null, no limit is set.
        Utils.getCurrencyValue(maximumPromissoryAmount.toString())?.run {
            binding.promissoryAmount.setMaxLength(this.length)
        }
    }

    private fun chooseDeposit() {
        val intent = Intent(requireContext(), EntitySourceDepositSelectActivity::class.java)
        // The result is handled by the callback registered in init, which fills selectDeposit and
        // selectedDeposit.
        chooseDepositLauncher.launch(intent)
    }

    override fun liveDataObserver() {
    }


}
