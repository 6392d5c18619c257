/*
 * Lets the user pick a source deposit and a cheque-book page count, then sends a digital cheque
 * book registration request through DigitalChequeViewModel. The deposit comes either from the view
 * model's default or from a selection activity started through startForResult. The page count
 * comes from a dialog built from the counts in AndroidAppConfig. Validation needs both values
 * before the register button sends the offline or online request, chosen by ChakadUtil. Each
 * request's LiveData sets the button's busy state and ends in a success dialog or an error
 * message.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeRegisterBinding
import mob.banking.android.databinding.ViewButtonWithProgressBinding
import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositType
import mobile.banking.model.BaseMenuModel
import mobile.banking.model.RegisterDigitalChequeBookUiModel
import mobile.banking.rest.entity.OfflineRegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.RegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.asUiModel
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.ChakadUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.view.setDrawables
import mobile.banking.viewmodel.DigitalChequeViewModel

class DigitalChequeRegisterFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeViewModel>(R.layout.fragment_digital_cheque_register) {
    lateinit var binding: FragmentDigitalChequeRegisterBinding
    /**
     * Assigned only in onDepositSelected. validationInput checks isInitialized before reading it,
     * so a request and its success observer run only after a deposit has been chosen.
     */
    private lateinit var chosenDeposit: Deposit
    /**
     * A new builder is made on every call to showPagesCountDialog, so no dialog state carries over
     * between openings.
     */
    private lateinit var pagesCountDialog: MessageBox.Builder
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    override fun setUpForm() {
        // A view model default deposit is applied straight away. init makes the selector
        // non-clickable in that same case, so the user cannot replace it.
        viewModel.defaultDeposit?.let(::onDepositSelected)
    }

    override fun liveDataObserver() {
        viewModel.registerDigitalChequeBookLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    setRegisterButtonState(getString(R.string.alert_Busy), true)
                }

                Resource.Status.SUCCESS -> {
                    setRegisterButtonState(getString(R.string.cmd_Ok), false)
                    // The online response needs the chosen deposit number to build its UI model,
                    // while the offline one below does not. If the data is null, the alert shows
                    // an empty message and skips navigation.
                    showSuccessAlert(it.data?.asUiModel(chosenDeposit.number))
                }

                Resource.Status.ERROR -> {
                    setRegisterButtonState(getString(R.string.cmd_Ok), false)
                    showError(getErrorResponseMessage(it.message))
                }

                else -> {}
            }
        }
      viewModel.offlineRegisterDigitalChequeBookLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    setRegisterButtonState(getString(R.string.alert_Busy), true)
                }

                Resource.Status.SUCCESS -> {
                    setRegisterButtonState(getString(R.string.cmd_Ok), false)
                    showSuccessAlert(it.data?.asUiModel())
                }

                Resource.Status.ERROR -> {
                    setRegisterButtonState(getString(R.string.cmd_Ok), false)
                    showError(getErrorResponseMessage(it.message))
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before super.onCreateView runs. The binding's root is returned,
        // not the base class's result.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_digital_cheque_register, container, false)
        Util.setFont(binding.root as ViewGroup)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        // Reads the selection from a static field on EntitySourceDepositSelectActivity, and only
        // when the activity finished with RESULT_OK. Cancelling leaves the earlier deposit in
        // place.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onDepositSelected(EntitySourceDepositSelectActivity.selectedSourceDeposit)
            }
        }
        // Starts the button in its idle, non-loading state before any request is made.
        setRegisterButtonState(getString(R.string.cmd_Ok), false)
        if (viewModel.defaultDeposit == null)
            binding.selectDeposit.setOnClickListener { chooseDeposit() }
        else {
            binding.selectDeposit.isClickable = false
        }
        binding.selectPageCount.setOnClickListener { showPagesCountDialog() }
        binding.registerBtn.buttonContinue.setOnClickListener {
            if (validate()) {
                // The offline and online endpoints take the same arguments, the deposit number and
                // the displayed page-count text, and report through separate LiveData observed
                // above.
                if(ChakadUtil.hasOfflineDigitalChequeBook()){
                    viewModel.requestToOfflineRegisterDigitalCheque(
                        chosenDeposit.number,
                        binding.selectPageCount.text.toString()
                    )
                }else{
                    viewModel.requestToRegisterDigitalCheque(
                        chosenDeposit.number,
                        binding.selectPageCount.text.toString()
                    )
                }
            }
        }
        // Runs after the listeners are set. With a single choice, the tag is filled and validation
        // passes without opening the dialog.
        setDefaultPagesCountIfHasOneChoice()
    }

    private fun setRegisterButtonState(text: String, showIndicator: Boolean){
        binding.registerBtn.let {
            it.text = text
            it.loading = showIndicator
        }
    }

    /**
     * The only writer of chosenDeposit. The button shows the alias when present and the number
     * otherwise, as aliasORNumber provides.
     */
    private fun onDepositSelected(deposit: Deposit) {
        chosenDeposit = deposit
        binding.selectDeposit.text = deposit.aliasORNumber
        setDepositIcons()
    }

    private fun chooseDeposit() {
        val intent = Intent(requireContext(), EntitySourceDepositSelectActivity::class.java)
        // Limits the selection activity to the PersonalJariWithoutSatchel deposit type.
        intent.putExtra(
            "depositType",
            DepositType.PersonalJariWithoutSatchel
        )
        startForResult.launch(intent)
    }

    private fun showPagesCountDialog() {
        pagesCountDialog = Util.createAlertDialogBuilder(requireContext())
        pagesCountDialog
            .setTitle(R.string.pages_count_title)
            .setRowLayout(R.layout.view_simple_row)
            .setItems(getChakadCheckBookCounts()) { _, position ->
                binding.selectPageCount.text = getChakadCheckBookCounts()[position].text1
                binding.selectPageCount.tag = getChakadCheckBookCounts()[position].id
            }
            .setNeutralButton(R.string.cmd_Cancel, null)
            .setCancelable(true)
            .show()
    }

    private fun getChakadCheckBookCounts(): ArrayList<BaseMenuModel> {
        // The list index becomes the id, so counts [10, 25] give items (0, "10") and (1, "25").
        // The list is rebuilt from config on each call.
        return AndroidAppConfig.getChakadCheckBookCounts().mapIndexed { index: Int, count: Int ->
            BaseMenuModel(index, count.toString(), 0, 0)
        }.toCollection(ArrayList())
    }

    /**
     * Returns an error message, or null when the input is valid. The deposit is checked before the
     * page count, so a missing deposit is reported even when the page count is also missing.
     */
    private fun validationInput(): String? {
        return when {
            ::chosenDeposit.isInitialized && Util.hasValidValue(chosenDeposit.number) -> {
                if (binding.selectPageCount.tag == null)
                    getString(R.string.digital_cheque_book_validator_page_count)
                else null
            }

            else -> getString(R.string.digital_cheque_book_validator_deposit)
        }
    }

    override fun validate(): Boolean {
        // The first validation error is shown and stops the check before super.validate is
        // reached.
        validationInput()?.let {
            showError(it)
            return false
        }
        return super.validate()
    }

    private fun showSuccessAlert(data: RegisterDigitalChequeBookUiModel?) {
        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.digital_cheque_book_success_alert_title))
            .setTitleColor(R.color.successTextColor)
            .setIcon(R.drawable.ic_success_light)
            .setTitleTextSize(15)
            .setMessageColor(R.color.textColor1)
            .setMessage("${if (Util.hasValidValue(data?.uniqueNumber?.toString()) || Util.hasValidValue(data?.coreRequestId)) getString(R.string.chakadRefrenceNumber) + ": " + (data?.uniqueNumber ?: data?.coreRequestId) else ""}")
            .setCancelable(false)
            .setPositiveButton(getString(R.string.digital_cheque_book_details)) { dialogInterface, _ ->
                dialogInterface?.dismiss()
                // Navigates to the details screen only with a non-null model. The dialog cannot be
                // cancelled, so the user must choose details or close, and close finishes the host
                // activity.
                if (data != null)
                    findNavController().navigate(
                        DigitalChequeRegisterFragmentDirections.actionDigitalChequeRegisterFragmentToDetailsRegisterDigitalChequeFragment(
                            data
                        )
                    )
            }
            .setNegativeButton(getString(R.string.cmd_close)) { _, _ -> activity?.finish() }
            .show()
    }

    private fun setDepositIcons() {
        try {
            // Each drawable is sized explicitly: the bank icon at 25 by 25 dp and the arrow at 35
            // by 6 dp. A null drawable is passed on without bounds.
            val durawableDepositExpand =
                ContextCompat.getDrawable(requireContext(), R.drawable.current_bank_icon)
            if (durawableDepositExpand != null) {
                durawableDepositExpand.setBounds(
                    0,
                    0,
                    Util.dpToPx(25f).toInt(),
                    Util.dpToPx(25f).toInt()
                )
            }
            val durawableDepositExpand2 =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.modal_view_with_black_arrow
                )
            if (durawableDepositExpand2 != null) {
                durawableDepositExpand2.setBounds(
                    0,
                    0,
                    Util.dpToPx(35f).toInt(),
                    Util.dpToPx(6f).toInt()
                )
            }
            binding.selectDeposit.setDrawables(
                durawableDepositExpand2,
                null,
                durawableDepositExpand,
                null
            )
        } catch (e: Exception) {
            // On any failure it falls back to intrinsic-size resources: the arrow on the left and
            // ic_deposit_select on the right.
            Log.e("setDepositIcon", e.message)
            binding.selectDeposit.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.modal_view_with_black_arrow,
                0,
                R.drawable.ic_deposit_select,
                0
            )
        }
    }

    // With a single configured page count, preselect it so the user need not choose.
    private fun setDefaultPagesCountIfHasOneChoice() {
        val choices = getChakadCheckBookCounts()
        if (choices.size == 1) {
            binding.selectPageCount.text = choices[0].text1
            // The id of the single choice is 0, so the tag is set and the page-count check in
            // validationInput passes.
            binding.selectPageCount.tag = choices[0].id
        }
    }
}
