/*
 * Lets the user pick a deposit to close and a second deposit to receive its funds, checks the two
 * choices, shows a confirmation step, then submits the request through DepositCloseViewModel and
 * shows the result. init wires the click listeners, resets both selector views and registers two
 * activity-result launchers. Each launcher copies the chosen deposit into string fields and into
 * depositCloseRequestEntity, which is the object sent on confirm. Three layouts (request, confirm,
 * success) are switched by visibility to move through the steps. The closeDeposit observer drives
 * the progress dialog, the success screen and error reporting.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import mob.banking.android.R
import mob.banking.android.databinding.ActivityRequestToCloseDepositBinding
import mob.banking.android.databinding.FragmentDepositCloseRequestBinding

import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.activity.RequestToCloseDepositActivity
import mobile.banking.enums.DepositType
import mobile.banking.rest.entity.DepositCloseRequestEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DepositCloseViewModel

/**
 * Passes the close-request layout id to BaseFragment and handles every click itself; the
 * constructor flag overrides a BaseFragment property and defaults to true.
 */
class CloseDepositRequestFragment(override var useSharedViewModel: Boolean = true) : BaseFragment<DepositCloseViewModel>(R.layout.fragment_deposit_close_request),
    View.OnClickListener {
    private lateinit var binding: FragmentDepositCloseRequestBinding
    private lateinit var toolbar: ActivityRequestToCloseDepositBinding
    private lateinit var resultLauncherDefine: ActivityResultLauncher<Intent>
    private lateinit var resultLauncherPayment: ActivityResultLauncher<Intent>
    /**
     * Collects srcDeposit and tempDeposit as the two selectors return, and is handed as-is to
     * setupCloseDeposit when the user confirms.
     */
    private var depositCloseRequestEntity = DepositCloseRequestEntity()
    /**
     * Alias strings are what the screens display, and number strings are what goes into the
     * entity; an empty number means nothing has been picked yet, which the cancel branches of the
     * launchers rely on.
     */
    private var strDefineDepositAliasNum = ""
    private var strDefineDepositNum = ""
    private var strPaymentDepositAliasNum = ""
    private var strPaymentDepositNum = ""
    private var strBalanceDefineDeposit = ""
    private lateinit var imgDefineDeposit: ImageView
    private lateinit var imgPaymentDeposit: ImageView
    private lateinit var textViewDefineDepositNumber: TextView
    private lateinit var textViewPaymentDepositNumber: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast assumes inflateLayout returns the generated binding for layoutId.
        binding = inflateLayout(layoutId, container) as FragmentDepositCloseRequestBinding
        return binding.root
    }

    override fun init(view: View) {
        try {
            // The fragment must be hosted by RequestToCloseDepositActivity; any other host throws
            // here, the exception is only logged, and the later setup steps are skipped.
            toolbar = (activity as RequestToCloseDepositActivity).binding
            setupListeners()
            // The text views found here must exist before a launcher callback writes to them or
            // registerRequestButton compares against them.
            setupInitialDepositSelectViews()
            setupLauncherResult()
        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }


    /**
     * initialize deposit select views with default values.
     */
    private fun setupInitialDepositSelectViews() {
        // The deposit_Select placeholder doubles as the "not selected" marker that the register
        // button checks before moving on.
        textViewDefineDepositNumber =
            binding.layoutSelectDefineDeposit.findViewById(R.id.textViewCardName)
        textViewDefineDepositNumber.text = getString(R.string.deposit_Select)
        textViewDefineDepositNumber.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.textColor1
            )
        )
        textViewPaymentDepositNumber =
            binding.layoutSelectPaymentDeposit.findViewById(R.id.textViewCardName)
        textViewPaymentDepositNumber.text = getString(R.string.deposit_Select)
        textViewPaymentDepositNumber.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.textColor1
            )
        )
        // Both selector layouts contain views with the same ids, so each lookup is scoped to its
        // own container.
        imgDefineDeposit = binding.layoutSelectDefineDeposit.findViewById(R.id.imageViewBankLogo)
        imgDefineDeposit.setImageResource(R.drawable.ic_deposit_transfer2)
        imgPaymentDeposit = binding.layoutSelectPaymentDeposit.findViewById(R.id.imageViewBankLogo)
        imgPaymentDeposit.setImageResource(R.drawable.ic_deposit_transfer2)
    }

    /**
     * setup listeners for all views.
     */
    private fun setupListeners() {
        binding.layoutSelectDefineDeposit.setOnClickListener(this)
        binding.layoutSelectPaymentDeposit.setOnClickListener(this)
        binding.registerRequestButton.setOnClickListener(this)
        binding.CorrectButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
    }

    /**
     * register result launchers for selecting the source and payment deposits.
     */
    private fun setupLauncherResult() {
        try {
            // The Activity Result API rejects registration once the fragment has reached STARTED,
            // so init has to run earlier than that. The callback reads the pick from the static
            // EntitySourceDepositSelectActivity.selectedSourceDeposit rather than from the result
            // intent. Both launchers share that field, so each callback copies the values straight
            // away.
            resultLauncherDefine =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result?.resultCode == Activity.RESULT_OK) {
                        binding.layoutBalance.visibility = View.VISIBLE
                        strBalanceDefineDeposit =
                            EntitySourceDepositSelectActivity.selectedSourceDeposit.amount.toString()
                        strDefineDepositNum = EntitySourceDepositSelectActivity.selectedSourceDeposit.number.toString()
                        strDefineDepositAliasNum = EntitySourceDepositSelectActivity.selectedSourceDeposit.aliasORNumber.toString()
                        binding.layoutBalance.dataBinding.textViewValue.text =
                            strBalanceDefineDeposit
                        binding.layoutBalance.dataBinding.textViewValue.setTypeface(
                            binding.layoutBalance.dataBinding.textViewValue.typeface,
                            Typeface.BOLD
                        )
                        binding.layoutBalance.dataBinding.textViewValue.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.textColor1
                            )
                        )
                        textViewDefineDepositNumber.text = strDefineDepositAliasNum
                        depositCloseRequestEntity.srcDeposit = strDefineDepositNum
                    } else if (result?.resultCode == Activity.RESULT_CANCELED && strDefineDepositNum.isEmpty()) {
                        binding.layoutBalance.visibility = View.GONE
                        textViewDefineDepositNumber.text = getString(R.string.deposit_Select)
                        depositCloseRequestEntity.srcDeposit = ""
                    }
                }
            // Mirrors the source launcher without the balance row, and fills tempDeposit instead
            // of srcDeposit.
            resultLauncherPayment =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result?.resultCode == Activity.RESULT_OK) {
                        strPaymentDepositNum =
                            EntitySourceDepositSelectActivity.selectedSourceDeposit.number.toString()
                        strPaymentDepositAliasNum =
                            EntitySourceDepositSelectActivity.selectedSourceDeposit.aliasORNumber.toString()
                        textViewPaymentDepositNumber.text = strPaymentDepositAliasNum
                        depositCloseRequestEntity.tempDeposit = strPaymentDepositNum
                    } else if (result?.resultCode == Activity.RESULT_CANCELED && strPaymentDepositNum.isEmpty()) {
                        textViewPaymentDepositNumber.text = getString(R.string.deposit_Select)
                        depositCloseRequestEntity.tempDeposit = ""
                    }
                }
        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }

    override fun setUpForm() {
        try {
            // The refresh flag starts false each time the form is set up and becomes true only
            // when the confirm button submits a request.
            viewModel.isRequireToRefreshList = false
            onBackPressHandle()
            // The add icon in the host activity's toolbar only opens the informational dialog.
            toolbar.imageViewAddDeposit.setOnClickListener { showDialogAddCloseDeposit() }
        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }

    override fun liveDataObserver() {
        try {
            // Observing with the fragment as owner ties the observer to the fragment's lifecycle.
            viewModel.closeDeposit.observe(this) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        // The progress dialog opened here is dismissed on every later path:
                        // afterSuccessRequest on success, and both branches on error.
                        AndroidUtil.showProgressDialog(
                            requireActivity(),
                            getString(R.string.waitMessage)
                        )
                    }

                    Resource.Status.SUCCESS -> {
                        afterSuccessRequest()
                        // Re-enabled after the response, because the confirm click disabled the
                        // button to block repeated submits.
                        binding.confirmButton.apply {
                            isEnabled = true
                            isClickable = true
                        }
                    }

                    Resource.Status.ERROR -> {
                        binding.confirmButton.apply {
                            isEnabled = true
                            isClickable = true
                        }
                        // Error code 12164 is reported as a long failure toast. Any other error
                        // opens an alert with the server's message, or the generic server_error
                        // text when there is no message.
                        if (it.error?.errorCode == 12164) {
                            AndroidUtil.dismissProgressDialog()
                            ToastUtil.showToast(
                                requireActivity(),
                                Toast.LENGTH_LONG,
                                it.error.errorMessage,
                                ToastUtil.ToastType.Fail
                            )
                        } else {
                            AndroidUtil.dismissProgressDialog()
                            Util.createAlertDialogBuilder(requireActivity())
                                .setTitle(getString(R.string.error))
                                .setMessage(
                                    it.error?.errorMessage ?: getString(R.string.server_error)
                                )
                                .setNeutralButton(
                                    getString(R.string.cmd_Ok)
                                ) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
                                .show()
                        }
                    }

                    else -> {}
                }
            }
        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_select_define_deposit -> {
                try {
                    // The two selectors open the same activity and differ only in the depositType
                    // extra: ClosableDeposit here, AlternativeClosableDeposit for the payment
                    // selector.
                    val intent = Intent(requireActivity(), EntitySourceDepositSelectActivity::class.java)
                    intent.putExtra("depositType", DepositType.ClosableDeposit)
                    resultLauncherDefine.launch(intent)
                } catch (ex: Exception) {

                    Log.e(null, ex.message)
                }
            }

            R.id.layoutSelectPaymentDeposit -> {
                try {
                    val intent = Intent(requireActivity(), EntitySourceDepositSelectActivity::class.java)
                    intent.putExtra("depositType", DepositType.AlternativeClosableDeposit)
                    resultLauncherPayment.launch(intent)
                } catch (ex: Exception) {

                    Log.e(null, ex.message)
                }
            }

            R.id.registerRequestButton -> {
                try {
                    // Checks run in order: source chosen, payment chosen, then the two differ. A
                    // choice is detected by the displayed text no longer matching the placeholder.
                    if (textViewDefineDepositNumber.text == (getString(R.string.deposit_Select))) {
                        //error deposit SourceDeposit is not selected
                        showError(getString(R.string.transfer_Alert26))
                    } else if (textViewPaymentDepositNumber.text == getString(R.string.deposit_Select)) {
                        showError(getString(R.string.transfer_Alert25))
                    } else if (depositCloseRequestEntity.srcDeposit == depositCloseRequestEntity.tempDeposit) {
                        showError(getString(R.string.transfer_Alert50))
                    } else {
                        goToConfirm()
                    }
                } catch (ex: Exception) {

                    Log.e(null, ex.message)
                }
            }

            R.id.CorrectButton -> {
                gotToCorrect()
            }

            R.id.confirmButton -> {
                // Disabling the button before submitting prevents a second request until
                // closeDeposit emits SUCCESS or ERROR, which re-enable it.
                binding.confirmButton.apply {
                    isEnabled = false
                    isClickable = false
                }
                viewModel.setupCloseDeposit(depositCloseRequestEntity)
                // Marks that a submission was made; setUpForm resets the flag to false.
                viewModel.isRequireToRefreshList = true
            }

            R.id.backButton -> {
                try {
                    // After navigating to the deposit list, the current requestItem is posted back
                    // to the view model, but only when it is non-null.
                    findNavController().navigate(CloseDepositRequestFragmentDirections.actionCloseRequestToDepositListFragment())
                    val requestItem = viewModel.requestItem.value
                    if (requestItem != null) {
                        viewModel.setRequestItem(requestItem)
                    }
                } catch (ex: Exception) {

                    Log.e(null, ex.message)
                }
            }
        }
    }


    /**
     * manage success layout and text views.
     */
    private fun afterSuccessRequest() {
        try {
            AndroidUtil.dismissProgressDialog()
            // Only the success layout stays visible, filled with the aliases captured by the
            // launchers.
            binding.successLayout.visibility = View.VISIBLE
            binding.requestLayout.visibility = View.GONE
            binding.confirmLayout.visibility = View.GONE
            // Link handling is turned off on both value views before the deposit aliases are
            // written into them.
            Utils.disableLinkableTextview(binding.layoutDefineDepositSuccess.dataBinding.textViewValue)
            Utils.disableLinkableTextview(binding.layoutPaymentDepositSuccess.dataBinding.textViewValue)
            binding.layoutDefineDepositSuccess.dataBinding.textViewValue.text =
                strDefineDepositAliasNum
            binding.layoutPaymentDepositSuccess.dataBinding.textViewValue.text =
                strPaymentDepositAliasNum

            (toolbar.activityTitleTextview).text = getString(R.string.closeDepositResult)

        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }

    /**
     * show the request layout and hide the others.
     */
    private fun gotToCorrect() {
        try {
            // Returns to the request layout without clearing anything, so the earlier picks and
            // entity values are still set when the user edits them.
            binding.requestLayout.visibility = View.VISIBLE
            binding.confirmLayout.visibility = View.GONE
            binding.successLayout.visibility = View.GONE
        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }

    /**
     * manage confirm layout and text views.
     */
    private fun goToConfirm() {
        try {
            binding.confirmLayout.visibility = View.VISIBLE
            binding.requestLayout.visibility = View.GONE
            binding.successLayout.visibility = View.GONE
            // The confirm step shows the source alias, the balance text captured when the source
            // was selected (in bold), and the payment alias.
            Utils.disableLinkableTextview(binding.layoutDefineDeposit.dataBinding.textViewValue)
            Utils.disableLinkableTextview(binding.layoutPaymentDeposit.dataBinding.textViewValue)
            binding.layoutDefineDeposit.dataBinding.textViewValue.text =
                strDefineDepositAliasNum
            binding.layoutAmountDeposit.dataBinding.textViewValue.text =
                strBalanceDefineDeposit
            binding.layoutAmountDeposit.dataBinding.textViewValue.setTypeface(
                binding.layoutAmountDeposit.dataBinding.textViewValue.typeface,
                Typeface.BOLD
            )
            binding.layoutPaymentDeposit.dataBinding.textViewValue.text =
                strPaymentDepositAliasNum
        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }

    /**
     * show the dialog about opening a deposit before requesting to close one.
     */
    private fun showDialogAddCloseDeposit() {
        try {
            // The view is inflated without a parent because the dialog attaches it when setView is
            // applied.
            val view =
                LayoutInflater.from(requireActivity())
                    .inflate(R.layout.dialog_first_deposit_close, null)
            // The custom font is applied to the inflated dialog content before it is shown.
            Util.setFont(view.findViewById(R.id.constraintRoot))
            Util.createAlertDialogBuilder(requireActivity())
                .setView(view)
                .setNeutralButton(getString(R.string.understood)) { dialog: DialogInterface?, _: Int ->
                    dialog?.dismiss()
                }
                .show()
        } catch (ex: Exception) {

            Log.e(null, ex.message)
        }
    }


    private fun onBackPressHandle() {
        // Registered with the fragment as lifecycle owner, so the callback is removed along with
        // the fragment. A system back press does the same as backButton: it navigates to the
        // deposit list and re-posts a non-null requestItem.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(CloseDepositRequestFragmentDirections.actionCloseRequestToDepositListFragment())
                    val value = viewModel.requestItem.value
                    if (value != null) {
                        viewModel.setRequestItem(value)
                    }
                }
            })
    }
}
