/*
 * Filter screen for the closed-deposit list: the user picks a Jalali date range, a deposit status
 * and a request channel, and OK builds a GetDepositCloseListRequestEntity, stores it in
 * DepositCloseViewModel and navigates to the list screen. init wires the status rows, click
 * listeners, the two date-picker launchers and back handling, then fills the form from a default
 * last-30-days range or from the request already held by the view model. statusCode,
 * registerStatusCode and the two date TextViews hold the current choice between dialog picks and
 * the OK tap. Most steps catch exceptions and only log them, so a failure leaves the form as it
 * was rather than crashing.
 */
package mobile.banking.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController

import mob.banking.android.R
import mob.banking.android.databinding.FragmentCloseDepositFilterBinding

import mobile.banking.activity.DatePickerActivity
import mobile.banking.model.BaseMenuModel
import mobile.banking.rest.entity.GetDepositCloseListRequestEntity
import mobile.banking.util.Calender
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DepositCloseViewModel

/**
 * One onClick serves all five clickable views and tells them apart by comparing the clicked view
 * with each binding view.
 */
class CloseDepositFilterFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DepositCloseViewModel>(R.layout.fragment_close_deposit_filter), View.OnClickListener {

    lateinit var binding: FragmentCloseDepositFilterBinding
    /**
     * -1 matches the "all" entry of getStatusList; on OK it becomes the request's status field.
     */
    private var statusCode = -1
    /**
     * -1 matches the "all" entry of getRegisterStatusList; on OK it becomes the request's
     * requestGateway field.
     */
    private var registerStatusCode = -1
    /**
     * Written only by intentToDatePicker, holding the last date sent to the picker.
     */
    private var date = ""
    /**
     * Both lists are filled in setupStatusFilter; entry 0 is the "all" choice used for the default
     * labels.
     */
    private var statusList: ArrayList<BaseMenuModel>? = null
    private var registerStatusList: ArrayList<BaseMenuModel>? = null
    /**
     * Registered in setupLauncherResult during init; onClick calls launch on them, which throws if
     * a date field is tapped before registration.
     */
    private lateinit var resultLauncherStartDate: ActivityResultLauncher<Intent>
    private lateinit var resultLauncherEndDate: ActivityResultLauncher<Intent>
    /**
     * Label views found inside the two filter rows; they stay null until setupStatusFilter runs,
     * and the safe calls then skip label updates.
     */
    private var textViewRegisterStatusName: TextView? = null
    private var textViewStatusName: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast only succeeds if layoutId inflates the close-deposit filter layout.
        binding = inflateLayout(layoutId, container) as FragmentCloseDepositFilterBinding
        return binding.root
    }

    /**
     * setupStatusFilter must run before the restore branch, because that branch writes to label
     * views that are null until setupStatusFilter finds them.
     */
    override fun init(view: View) {
        try {
            setupStatusFilter()
            setListeners()
            setupLauncherResult()
            onBackPressHandle()
            // Cleared on every open; only the OK path sets it back to true, so leaving with Back
            // keeps it false.
            viewModel.isRequireToRefreshList = false
            // On first use, or while no filter has been confirmed, the form shows the default
            // range; otherwise it restores the previous request.
            if (viewModel.isUseDefaultRequest) {
                setLastMonthAndCurrentDay()
                statusCode = -1
                registerStatusCode = -1
            } else {
                (viewModel.requestItem.value as GetDepositCloseListRequestEntity?)?.let {
                    // The request stores Gregorian dates; they are turned back into Jalali text
                    // here, the reverse of the conversion in depositCloseModel.
                    binding.txtDateFrom.text = Utils.convertGregorianToJalaliDate(
                        it.startDate,
                        Utils.dateFormatDateTime,
                        false
                    )
                    binding.txtDateTo.text = Utils.convertGregorianToJalaliDate(
                        it.endDate,
                        Utils.dateFormatDateTime,
                        false
                    )
                    // Restoring the codes means pressing OK again without changes sends the same
                    // filter.
                    statusCode = it.status
                    registerStatusCode = it.requestGateway
                    activity?.let { activity ->
                        try {
                            textViewRegisterStatusName?.text =
                                getRegisterStateNameById(it.requestGateway, activity)
                            textViewStatusName?.text = getStateNameById(it.status, activity)
                        } catch (e: Exception) {
                            Log.e(null, e.message)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun setLastMonthAndCurrentDay() {
        // Start date is Calender.getDate(-30) and end date is today, giving the default range
        // before any filter is confirmed.
        binding.txtDateFrom.setText(Calender.getDate(-30))
        binding.txtDateTo.setText(Calender.getCurrent())
    }

    private fun setupStatusFilter() {
        statusList = getStatusList(requireActivity())
        registerStatusList = getRegisterStatusList(requireContext())
        textViewStatusName = binding.filterStatus.findViewById(R.id.textViewCardName)
        textViewRegisterStatusName =
            binding.filterStatusRegister.findViewById(R.id.textViewCardName)
        binding.filterStatus.findViewById<View>(R.id.imageViewBankLogo).visibility =
            View.INVISIBLE
        binding.filterStatusRegister.findViewById<View>(R.id.imageViewBankLogo).visibility =
            View.INVISIBLE
        // Only the default path sets labels here; the restore path sets them in init from the
        // saved request.
        if (viewModel.isUseDefaultRequest) {
            // Entry 0 is the "all" item with id -1, which matches the initial statusCode and
            // registerStatusCode.
            textViewStatusName?.text = statusList?.get(0)?.text1
            textViewRegisterStatusName?.text = registerStatusList?.get(0)?.text1
        }
    }

    private fun setListeners() {
        binding.txtDateFrom.setOnClickListener(this)
        binding.txtDateTo.setOnClickListener(this)
        binding.filterStatusRegister.setOnClickListener(this)
        binding.filterStatus.setOnClickListener(this)
        binding.okButton.setOnClickListener(this)
    }

    override fun liveDataObserver() {}

    override fun setUpForm() {}

    /**
     * Starts the picker on the field's shown date, or today when the field is empty; if building
     * the intent throws, a blank Intent is returned.
     */
    private fun intentToDatePicker(title: String, textView: TextView): Intent {
        try {
            date =
                if (textView.text.toString().isEmpty()) Calender.getCurrent() else textView.text.toString()
            return Intent(requireActivity(), DatePickerActivity::class.java).apply {
                putExtra("date", date)
                putExtra("title", title)
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
        return Intent()
    }

    private fun showStatusSelect() {
        try {
            statusList?.let {
                Util.createAlertDialogBuilder(requireContext()).setTitle(R.string.ceiling_status_select)
                    .setRowLayout(R.layout.view_simple_row).setItems(it) { _, which ->
                        statusCode = it[which].id
                        textViewStatusName?.text = it[which].text1
                    }.setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true).show()
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun showRegisterStatusDialog() {
        try {
            registerStatusList?.let {
                Util.createAlertDialogBuilder(requireContext()).setTitle(R.string.close_register_title)
                    .setRowLayout(R.layout.view_simple_row).setItems(it) { _, which ->
                        registerStatusCode = it[which].id
                        textViewRegisterStatusName?.text = it[which].text1
                    }.setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true).show()
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * Entry order sets the dialog row order and the index-0 default; the ids must stay in step
     * with getStateNameById.
     */
    private fun getStatusList(context: Context): java.util.ArrayList<BaseMenuModel> {
        val list = ArrayList<BaseMenuModel>()
        try {
            list.apply {
                add(BaseMenuModel(-1, context.getString(R.string.closeDepositStatusAll), 0, 0))
                add(BaseMenuModel(0, context.getString(R.string.closeDepositStatusUnknown), 0, 0))
                add(BaseMenuModel(1, context.getString(R.string.closeDepositStatusRegister), 0, 0))
                add(BaseMenuModel(2, context.getString(R.string.closeDepositStatusDone), 0, 0))
                add(BaseMenuModel(3, context.getString(R.string.closeDepositStatusReject), 0, 0))
                add(BaseMenuModel(4, context.getString(R.string.closeDepositStatusChecking), 0, 0))
                add(BaseMenuModel(5, context.getString(R.string.closeDepositStatusCancel), 0, 0))
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
        return list
    }

    /**
     * The ids here must stay in step with getRegisterStateNameById, which maps them back to labels
     * when a saved request is restored.
     */
    private fun getRegisterStatusList(context: Context): java.util.ArrayList<BaseMenuModel> {
        val list = ArrayList<BaseMenuModel>()
        try {
            list.apply {
                add(BaseMenuModel(-1, context.getString(R.string.close_register_all), 0, 0))
                add(BaseMenuModel(1, context.getString(R.string.close_register_internet), 0, 0))
                add(BaseMenuModel(2, context.getString(R.string.close_register_telephone), 0, 0))
                add(BaseMenuModel(4, context.getString(R.string.close_register_mobile), 0, 0))
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
        return list
    }

    private fun setupLauncherResult() {
        try {
            // Result code 303 means the date picker returned a chosen date
            resultLauncherStartDate = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == 303) {
                    // If the result carries no date extra, the field is cleared and OK then does
                    // nothing until a date is picked again.
                    val data: Intent? = result.data
                    val nos: String? = data?.getStringExtra("date")
                    binding.txtDateFrom.setText(nos)
                }
            }

            // Same handling as the start launcher, but the result fills the end-date field.
            resultLauncherEndDate = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->

                if (result.resultCode == 303) {
                    val data: Intent? = result.data
                    val nos: String? = data?.getStringExtra("date")
                    binding.txtDateTo.setText(nos)
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * Both shown Jalali dates are converted to Gregorian in the timestamp format, with the boolean
     * flag set differently for start and end; if conversion throws, a blank entity is returned
     * instead.
     */
    private fun depositCloseModel(): GetDepositCloseListRequestEntity {
        try {
            val startDate = Utils.convertDateJalaliToGregorianWithDateFormat(
                binding.txtDateFrom.text.toString(),
                Utils.dateFormatDateTimeTimestamp,
                true
            )

            val endDate = Utils.convertDateJalaliToGregorianWithDateFormat(
                binding.txtDateTo.text.toString(),
                Utils.dateFormatDateTimeTimestamp,
                false
            )

            return GetDepositCloseListRequestEntity().apply {
                this.startDate = startDate
                this.endDate = endDate
                status = statusCode
                requestGateway = registerStatusCode
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
        return GetDepositCloseListRequestEntity()
    }

    /**
     * Taps on any other view fall through the when and do nothing.
     */
    override fun onClick(view: View?) {
        try {
            when (view) {
                binding.txtDateFrom -> resultLauncherStartDate.launch(
                    intentToDatePicker(
                        getString(R.string.invoice_DateFrom),
                        binding.txtDateFrom
                    )
                )

                binding.txtDateTo -> resultLauncherEndDate.launch(
                    intentToDatePicker(
                        getString(R.string.invoice_DateTo),
                        binding.txtDateTo
                    )
                )

                binding.filterStatusRegister -> showRegisterStatusDialog()
                binding.filterStatus -> showStatusSelect()

                binding.okButton -> {
                    try {
                        // Both dates must be non-empty; otherwise the tap is silently ignored.
                        if (binding.txtDateTo.text.isNotEmpty() && binding.txtDateFrom.text.isNotEmpty()) {
                            // With this false, the next visit to this screen restores the form
                            // from the request saved below instead of resetting to defaults.
                            viewModel.isUseDefaultRequest = false
                            viewModel.isRequireToRefreshList = true
                            // The request is stored before navigating so the list screen finds the
                            // new filter already set.
                            viewModel.setRequestItem(depositCloseModel())
                            findNavController().navigate(
                                CloseDepositFilterFragmentDirections.actionCloseDepositFilterFragmentToCloseDepositListFragment()
                            )
                        }
                    } catch (e: Exception) {
                        Log.e(null, e.message)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * Mirror of getStatusList; any unknown code falls back to the "all" label, e.g. 7 shows as
     * all.
     */
    private fun getStateNameById(code: Int, context: Context) =
        when (code) {
            -1 -> context.getString(R.string.closeDepositStatusAll)
            0 -> context.getString(R.string.closeDepositStatusUnknown)
            1 -> context.getString(R.string.closeDepositStatusRegister)
            2 -> context.getString(R.string.closeDepositStatusDone)
            3 -> context.getString(R.string.closeDepositStatusReject)
            4 -> context.getString(R.string.closeDepositStatusChecking)
            5 -> context.getString(R.string.closeDepositStatusCancel)
            else -> context.getString(R.string.closeDepositStatusAll)
        }

    /**
     * Mirror of getRegisterStatusList; codes such as 0 or 3 that have no entry show the "all"
     * label.
     */
    private fun getRegisterStateNameById(code: Int, context: Context) =
        when (code) {
            -1 -> context.getString(R.string.close_register_all)
            1 -> context.getString(R.string.close_register_internet)
            2 -> context.getString(R.string.close_register_telephone)
            4 -> context.getString(R.string.close_register_mobile)
            else -> context.getString(R.string.close_register_all)
        }

    /**
     * Back navigates forward to the list instead of popping this screen; the callback is tied to
     * this fragment's lifecycle, and the refresh flag stays false as set in init.
     */
    private fun onBackPressHandle() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(
                        CloseDepositFilterFragmentDirections.actionCloseDepositFilterFragmentToCloseDepositListFragment()
                    )
                }
            }
        )
    }
}
