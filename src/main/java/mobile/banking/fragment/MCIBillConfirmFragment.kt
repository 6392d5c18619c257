/*
 * Confirms and pays a mobile bill that was picked in the shared BillViewModel, using the card or
 * deposit chosen in the hosting BillActivity. onCreateView inflates the binding and copies the
 * host's payment type. init then fills the source panel (which embeds a CardPaymentFragment for
 * card payments) and builds the bill ticket. The pay button validates the form and sends a card,
 * deposit or periodic request through the view model. The observers in liveDataObserver react to
 * each result with a progress dialog, then a success or error dialog that saves a report and
 * either navigates back for correction or finishes the activity.
 */
package mobile.banking.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.FragmentMciBillConfirmBinding
import mob.banking.lib.Config
import mobile.banking.activity.BillActivity
import mobile.banking.activity.BillPaymentReportActivity
import mobile.banking.activity.GeneralActivity
import mobile.banking.activity.WebViewWithObservationActivity
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.Card
import mobile.banking.entity.Deposit
import mobile.banking.enums.PodBillType
import mobile.banking.fragment.component.CardPaymentFragment
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.PayBillPeriodicRequestEntity
import mobile.banking.rest.entity.PayBillWithCardResponseEntity
import mobile.banking.rest.entity.PayBillWithDepositResponseEntity
import mobile.banking.rest.entity.PodInvoiceBillEntity
import mobile.banking.rest.entity.card.CardModelRequestEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.BillMobileUtil
import mobile.banking.util.BillUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.BillPaymentHarimOtpViewModel
import mobile.banking.viewmodel.BillViewModel

@AndroidEntryPoint(BillFragment::class)
class MCIBillConfirmFragment(
    override var useSharedViewModel: Boolean = true
) : Hilt_MCIBillConfirmFragment<BillViewModel>(R.layout.fragment_mci_bill_confirm) {

    /**
     * Stays -1 until onCreateView copies host.paymentType. payBill treats 1 as card and every
     * other value, -1 included, as deposit.
     */
    private var paymentType = -1
    /**
     * Assigned in init from the navigation args. The ticket titles and the pre-request report need
     * it, so it must not be read before init runs.
     */
    lateinit var podBillType: PodBillType
    lateinit var binding: FragmentMciBillConfirmBinding
    /**
     * Only assigned in setSourceInfo when the host supplies a card, so payBillFromCard checks
     * isInitialized first.
     */
    lateinit var card: Card
    /**
     * Created in setupCardPaymentFragment. payBillFromCard reads its checkPolicy, OTP and CVV2
     * values.
     */
    private lateinit var cardPaymentFragment: CardPaymentFragment
    /**
     * Only assigned in setSourceInfo when the host supplies a deposit, so payBillFromDeposit
     * checks isInitialized first.
     */
    lateinit var deposit: Deposit
    private lateinit var host: BillActivity
    private val args by navArgs<MCIBillConfirmFragmentArgs>()

    /**
     * Registers one observer per payment kind, all tied to viewLifecycleOwner. LOADING opens the
     * shared progress dialog and SUCCESS or ERROR close it before showing a result dialog. Any
     * other status is ignored.
     */
    override fun liveDataObserver() {
        viewModel.getPayBillWithDepositLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    AndroidUtil.showProgressDialog(
                        requireContext(), getString(R.string.waitMessage)
                    )
                }

                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    showSuccessOnPaymentRequest(it.data)
                }

                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    showErrorOnPaymentRequest(it.error)
                }
                else -> {}
            }
        }

        viewModel.getPayBillWithCardLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    AndroidUtil.showProgressDialog(
                        requireContext(), getString(R.string.waitMessage)
                    )
                }

                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    showSuccessOnCardPaymentRequest(it.data)
                }

                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    // A missing error or error code becomes 0, which isInvalidPinErrorCode
                    // rejects, so that case gets the generic error dialog.
                    val errorCode = it.error?.errorCode ?: 0
                    // Only card payments have a separate invalid-PIN dialog. Deposit and periodic
                    // failures always get the generic handling.
                    if (isInvalidPinErrorCode(errorCode)) showErrorOnInvalidPinRequest(it.error)
                    else showErrorOnPaymentRequest(it.error)
                }
                else -> {}
            }
        }

        viewModel.getPayBillPeriodicLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    AndroidUtil.showProgressDialog(
                        requireContext(), getString(R.string.waitMessage)
                    )
                }

                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    // A periodic payment success carries no response data, so the dialog shows no
                    // reference number.
                    showSuccessOnPeriodicPayment()
                }

                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    showErrorOnPeriodicPaymentRequest(it.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Assigns binding and host before calling super.onCreateView. Whatever super returns is
     * discarded and binding.root is returned instead.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_mci_bill_confirm, container, false
        )
        Util.setFont(binding.root as ViewGroup)
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // BillActivity.
        host = activity as BillActivity
        paymentType = host.paymentType

        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * setSourceInfo does not read podBillType, so it may run before the nav arg is assigned.
     * makeView does read it, so it must come after.
     */
    override fun init(view: View) {
        setSourceInfo()
        podBillType = args.podBillType
        makeView(podBillType)
    }

    override fun setUpForm() {

    }

    /**
     * Uses only the first invoice bill of selectedMciBill. If the bill, its list or the first
     * entry is null, the screen switches to the already-paid layout instead.
     */
    private fun makeView(podBillType: PodBillType) {
        visibilityOfPeriodicView(podBillType)
        val billInfo = viewModel.selectedMciBill?.podInvoiceBills?.get(0)
        billInfo?.let { bill ->
            binding.payBill.setOnClickListener { payBill(bill) }
            binding.billInfo.apply {
                billIsPaidLabel.visibility = View.GONE
                rootLayout.setBackgroundResource(R.drawable.ic_bill_ticket)
                layoutInsuredName.visibility = View.GONE
                imageBillLogo.setImageResource(BillUtil.getTopServiceProviderIcon(bill.billId))
                textBillInfo.text = BillUtil.getServiceProvider(requireContext(), bill.billId)
                textBillPeriod.text = getTimePeriodTitle(podBillType)
                textBillId.text = bill.billId
                textMobileNumber.text = viewModel.userMobileNumber
                textPaymentId.text = bill.payId
                textBillAmount.text = Util.getSeparatedValueSupportOther(bill.amount.toString())
                Util.setPersianBoldFont(textBillAmount)
            }
            // The periodic panel is shown only while the switch is checked.
            binding.payPeriodic.setOnCheckedChangeListener { _, isChecked ->
                with(binding) {
                    viewPeriodic.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
            }
            binding.billInfo.textBillPeriod.visibility = View.VISIBLE
        } ?: setupViewWhenBillIsPaid()

    }

    /**
     * Nothing is sent unless the base class's validate() passes. The route then depends on
     * paymentType, not on which of card or deposit was initialized.
     */
    private fun payBill(billInfo: PodInvoiceBillEntity) {
        if (validate()) {
            if (paymentType == 1) payBillFromCard(billInfo)
            else payBillFromDeposit(billInfo)
        }
    }

    /**
     * Does nothing when no deposit was set. When the periodic switch is checked, it sends the
     * periodic request instead and saves no pre-request report.
     */
    private fun payBillFromDeposit(billInfo: PodInvoiceBillEntity) {
        try {
            if (this::deposit.isInitialized) {
                if (binding.payPeriodic.isChecked) {
                    periodicPayment()
                    return
                }
                // The report is saved before the request. The observers later complete it with
                // saveSuccessBillReportByDeposit or saveErrorBillReport.
                viewModel.saveReportBeforeServerResponse(
                    requireContext(),
                    podBillType,
                    billInfo,
                )
                // A null bill id or pay id is sent as an empty string.
                viewModel.payWithDeposit(deposit.number, billInfo.billId ?: "", billInfo.payId ?: "")
            }
        } catch (e: Exception) {
            Log.e("payBill", e.message)
        }
    }

    /**
     * Stops with an error dialog when periodicCheckPolicy returns a non-empty message. Otherwise
     * it builds the request from the deposit number, the mobile number, the form's unseparated
     * amount, count, start date and description, plus the fixed values 1 and 30.
     */
    private fun periodicPayment() {
        if (periodicCheckPolicy()?.isNotEmpty() == true) {
            showError(periodicCheckPolicy() ?: getString(R.string.server_error), true)
            return
        }
        viewModel.payPeriodic(
            PayBillPeriodicRequestEntity(
                deposit.number, viewModel.userMobileNumber ?: "",
                binding.viewPeriodic.amountNumberWithoutSeparator.toLong(), 1,
                30, binding.viewPeriodic.count.toInt(), binding.viewPeriodic.startDate,
                binding.viewPeriodic.description
            )
        )
    }

    /**
     * Checks in a fixed order and returns the first failure message: the start date must be in the
     * future, then count must be above zero, then amount must be above zero. Null means every
     * check passed. For example, a future date with a count of 0 yields invoice_Alert8, whatever
     * the amount.
     */
    private fun periodicCheckPolicy(): String? =
        if (Utils.isTheSelectedDateIsInTheFuture(binding.viewPeriodic.startDate)) {
            if (Utils.isBiggerThanZero(binding.viewPeriodic.count)) {
                if (Utils.isBiggerThanZero(binding.viewPeriodic.amount)) null
                else getString(R.string.invoice_Alert9)
            } else getString(R.string.invoice_Alert8)
        } else {
            getString(R.string.periodic_start_date_alert)
        }

    /**
     * Does nothing when no card was set. A non-empty message from the embedded card fragment's
     * checkPolicy is shown as an error and nothing is sent.
     */
    private fun payBillFromCard(billInfo: PodInvoiceBillEntity) {
        try {
            if (this::card.isInitialized) {
                val checkPolicy = cardPaymentFragment.checkPolicy()
                if (!checkPolicy.isNullOrEmpty()) {
                    showError(checkPolicy, true)
                } else {
                    // An expiry such as "a/b" splits into ["a","b"]. The request below gets "b"
                    // first and "a" second.
                    val expireDateParts = getExpireDateDetails(card)

                    viewModel.saveReportBeforeServerResponse(
                        requireContext(), podBillType, billInfo
                    )

                    // The CVV2 is only saved when Config.HAS_SAVE_CVV2 is on.
                    if (Config.HAS_SAVE_CVV2) cardPaymentFragment.saveCVV2()
                    // Dashes are removed from the card number, so "1234-5678" is sent as
                    // "12345678".
                    val cardRequestEntity = CardModelRequestEntity(
                        Util.remove(card.cardNumber, '-'),
                        cardPaymentFragment.OTP,
                        cardPaymentFragment.CVV2,
                        expireDateParts[1], expireDateParts[0]
                    )
                    viewModel.payWithCard(
                        cardRequestEntity, billInfo.billId ?: "", billInfo.payId ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including a short expiry split, is only logged and shows no dialog.
            Log.e("payBill", e.message)
        }
    }

    /**
     * Saves an error report, then shows a dialog that cannot be cancelled. Correction sets
     * host.correction and goes back one navigation step. Cancel finishes the whole activity.
     */
    private fun showErrorOnPaymentRequest(errorResponseMessage: ErrorResponseMessage?) {
        viewModel.saveErrorBillReport(errorResponseMessage)
        Util.createAlertDialogBuilder(requireActivity()).setTitle(getString(R.string.error))
            .setMessage(errorResponseMessage?.errorMessage ?: getString(R.string.server_error))
            .setCancelable(false).setMessageColor(R.color.textColor1)
            .setPositiveButton(getString(R.string.cmd_correction)) { dialog, _ ->
                host.correction = true
                // Going back returns to the previous screen while host.correction stays true.
                // setupCardPaymentFragment reads that flag the next time it runs.
                findNavController().navigateUp()
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.cmd_Cancel)) { _, _ ->
                requireActivity().finish()
            }.show()
    }

    /**
     * Used for card failures whose code is in isInvalidPinErrorCode. It shows a fixed message with
     * a "more" span instead of the server text, and tapping the message opens the PIN rule page.
     */
    private fun showErrorOnInvalidPinRequest(errorResponseMessage: ErrorResponseMessage?) {
        viewModel.saveErrorBillReport(errorResponseMessage)

        val spannable = TextUtil.setSpannableString(
            requireContext(), getString(R.string.pmessage_Code10), getString(R.string.cmd_More)
        )

        Util.createAlertDialogBuilder(requireActivity()).setTitle(getString(R.string.error))
            .setMessage(spannable).setMessageClickListener(goToInvalidCardPinRuleWebView())
            .setCancelable(false).setMessageColor(R.color.textColor1)
            .setPositiveButton(getString(R.string.cmd_correction)) { dialog, _ ->
                host.correction = true
                findNavController().navigateUp()
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.cmd_Cancel)) { _, _ ->
                requireActivity().finish()
            }.show()
    }

    /**
     * Unlike the other error dialogs, this one saves no error report. Its buttons behave the same
     * way.
     */
    private fun showErrorOnPeriodicPaymentRequest(errorResponseMessage: ErrorResponseMessage?) {
        Util.createAlertDialogBuilder(requireActivity()).setTitle(getString(R.string.error))
            .setMessage(errorResponseMessage?.errorMessage ?: getString(R.string.server_error))
            .setCancelable(false).setMessageColor(R.color.textColor1)
            .setPositiveButton(getString(R.string.cmd_correction)) { dialog, _ ->
                host.correction = true
                findNavController().navigateUp()
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.cmd_Cancel)) { _, _ ->
                requireActivity().finish()
            }.show()
    }

    /**
     * Stores the user's mobile number through BillMobileUtil and saves the success report. The
     * dialog message is only set when the reference number is valid, and null otherwise.
     */
    private fun showSuccessOnPaymentRequest(
        payBillWithDepositResponseEntity: PayBillWithDepositResponseEntity?
    ) {
        viewModel.userMobileNumber?.let { BillMobileUtil.addMobile(it) }

        val billPaymentReport = viewModel
            .saveSuccessBillReportByDeposit(payBillWithDepositResponseEntity)
        var refNumberText: String? = null

        if (Util.hasValidValue(payBillWithDepositResponseEntity?.referenceNumber)) {
            // A reference number of 98765 produces the report_Seq text followed by ": 98765".
            refNumberText = getString(R.string.report_Seq) + ": " + payBillWithDepositResponseEntity?.referenceNumber
        }

        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.bill_Alert1))
            .setMessage(refNumberText)
            .setCancelable(false)
            .setMessageColor(R.color.textColor1)
            .setPositiveButton(getString(R.string.cmd_detail)) { _, _ ->
                val intent = Intent(requireActivity(), BillPaymentReportActivity::class.java)
                    .apply { putExtra("report", billPaymentReport) }
                // The current activity is finished and the report screen is started from
                // GeneralActivity.lastActivity, not from this fragment's activity.
                requireActivity().finish()
                GeneralActivity.lastActivity.startActivity(intent)
            }
            .setNegativeButton(getString(R.string.cmd_close)) { _, _ ->
                requireActivity().finish()
            }
            .show()
    }

    /**
     * Same flow as the deposit success, but the report also records this card's number. The dialog
     * has a bold title of size 15.
     */
    private fun showSuccessOnCardPaymentRequest(
        payBillWithCardResponseEntity: PayBillWithCardResponseEntity?
    ) {
        viewModel.userMobileNumber?.let { BillMobileUtil.addMobile(it) }

        val billPaymentReport = viewModel.saveSuccessBillReportByCard(
            this.card.cardNumber, payBillWithCardResponseEntity
        )
        var refNumberText: String? = null

        if (Util.hasValidValue(payBillWithCardResponseEntity?.referenceNumber)) {
            refNumberText = getString(R.string.report_Seq) + ": " + payBillWithCardResponseEntity?.referenceNumber
        }

        Util.createAlertDialogBuilder(requireActivity()).setTitle(getString(R.string.bill_Alert1))
            .setMessage(refNumberText).setTitleTextSize(15).setBoldTitle(true).setCancelable(false)
            .setMessageColor(R.color.textColor1)
            .setPositiveButton(getString(R.string.cmd_detail)) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(requireActivity(), BillPaymentReportActivity::class.java).apply {
                    putExtra("report", billPaymentReport)
                }
                requireActivity().finish()
                GeneralActivity.lastActivity.startActivity(intent)
            }.setNegativeButton(getString(R.string.cmd_close)) { _, _ ->
                requireActivity().finish()
            }.show()
    }

    /**
     * A periodic success stores the mobile number but saves no report. The dialog offers only a
     * close button, which finishes the activity.
     */
    private fun showSuccessOnPeriodicPayment() {
        viewModel.userMobileNumber?.let { BillMobileUtil.addMobile(it) }

        Util.createAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.periodic_bill_payment_success_alert))
            .setTitleTextSize(15).setBoldTitle(true)
            .setCancelable(false).setMessageColor(R.color.textColor1)
            .setNeutralButton(getString(R.string.cmd_close)) { _, _ ->
                requireActivity().finish()
            }
            .show()
    }

    /**
     * paymentType 0 fills the panel from the host's deposit and any other value from the host's
     * card. If the host's object is null, the matching field stays uninitialized and the panel is
     * left empty.
     */
    private fun setSourceInfo() {
        val billActivity = activity as BillActivity
        with(binding) {
            sourceInfo.setMarginOnView()
            if (billActivity.paymentType == 0) {
                billActivity.deposit?.also {
                    this@MCIBillConfirmFragment.deposit = it
                    sourceInfo.setSourceNameTitleToDeposit()
                    sourceInfo.binding.sourceName.dataBinding.textViewValue.text = deposit.aliasORNumber
                    sourceInfo.setDepositBalance(deposit.amount)
                    // Rial deposits get the rial icon and every other currency gets the generic
                    // currency icon.
                    if (deposit.isCurrencyRial)
                        sourceInfo.setBalanceIcon(R.drawable.ic_rial)
                    else
                        sourceInfo.setBalanceIcon(R.drawable.ic_currency)
                }
            } else {
                billActivity.card?.also {
                    this@MCIBillConfirmFragment.card = it
                    sourceInfo.setSourceNameTitleToCard()
                    sourceInfo.binding.sourceName.dataBinding.textViewValue.text = card.name
                    sourceInfo.setCardBalance(card.amount)
                    // This view model is scoped to the fragment. It is given the dashless card
                    // number, the bill amount (-1 when null) and the bill id before the card
                    // component is built.
                    val billPaymentHarimViewModel by viewModels<BillPaymentHarimOtpViewModel>()
                    viewModel.selectedMciBill?.podInvoiceBills?.get(0)?.also {
                        billPaymentHarimViewModel.setBillPaymentRequest(
                            Util.remove(card.cardNumber, '-'),
                            it.amount ?: -1,
                            it.billId ?: ""
                        )
                        // The card component is only embedded when a first invoice bill exists.
                        // Its amount falls back to 0 when the bill amount is null.
                        setupCardPaymentFragment(
                            billPaymentHarimViewModel,
                            card,
                            viewModel.selectedMciBill?.podInvoiceBills?.get(0)?.amount ?: 0L
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the periodic switch and its title for every bill type. The parameter does not affect
     * the result.
     */
    private fun visibilityOfPeriodicView(podBillType: PodBillType) {
        binding.payPeriodic.visibility = View.GONE
        binding.periodicTitle.visibility = View.GONE
    }

    /**
     * MOBILE maps to the end-of-period title and MOBILENOW to the mid-period title. Every other
     * type gets the empty string resource.
     */
    private fun getTimePeriodTitle(podBillType: PodBillType): String {
        return when (podBillType) {
            PodBillType.MOBILE -> getString(R.string.bill_end_of_period)
            PodBillType.MOBILENOW -> getString(R.string.bill_mid_of_period)
            else -> getString(R.string.empty)
        }
    }

    /**
     * Makes the container visible and puts a new CardPaymentFragment into it through the
     * activity's fragment manager, with no back-stack entry. The current host.correction value is
     * passed along.
     */
    private fun setupCardPaymentFragment(
        billPaymentHarimOtpViewModel: BillPaymentHarimOtpViewModel,
        card: Card,
        amount: Long
    ) {
        binding.cardPaymentComponent.visibility = View.VISIBLE
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        cardPaymentFragment = CardPaymentFragment(billPaymentHarimOtpViewModel, card, amount, host.correction)
        fragmentTransaction.replace(
            R.id.cardPaymentComponent, cardPaymentFragment
        )
        fragmentTransaction.disallowAddToBackStack()
        fragmentTransaction.commit()
    }

    /**
     * Splits the expiry on "/". If that throws, an empty array is returned.
     */
    private fun getExpireDateDetails(mCard: Card): Array<String> = try {
        mCard.expDate.split("/").toTypedArray()
    } catch (e: Exception) {
        arrayOf()
    }

    /**
     * In the already-paid layout, the pay button is hidden and only appears while the periodic
     * switch is checked. Its click sends a periodic payment only in that state.
     */
    private fun setupViewWhenBillIsPaid() {
        binding.payBill.setOnClickListener {
            if (binding.payPeriodic.isChecked) {
                periodicPayment()
            }
        }
        binding.payBill.visibility = View.GONE
        // The paid ticket shows a generic mobile bill logo and title, and hides the bill id,
        // payment id and amount.
        binding.billInfo.apply {
            rootLayout.setBackgroundResource(R.drawable.ic_bill_ticket_small)
            textBillPeriod.visibility = View.VISIBLE
            layoutBillId.visibility = View.GONE
            layoutPaymentId.visibility = View.GONE
            layoutInsuredName.visibility = View.GONE
            layoutAmount.visibility = View.GONE
            billIsPaidLabel.visibility = View.VISIBLE
            imageBillLogo.setImageResource(R.drawable.top_mci_bill)
            textBillInfo.text = getString(R.string.bill_Mobile)
            textBillPeriod.text = getTimePeriodTitle(podBillType)
            textMobileNumber.text = viewModel.userMobileNumber
        }
        binding.payPeriodic.setOnCheckedChangeListener { _, isChecked ->
            with(binding) {
                viewPeriodic.visibility = if (isChecked) View.VISIBLE else View.GONE
                payBill.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * First dismisses MessageBox.lastOpenDialog if it is showing. It then opens the web view with
     * the "invalid_pin_message" hint key and the "more" title. Any exception is only logged.
     */
    private fun goToInvalidCardPinRuleWebView(): View.OnClickListener {
        return View.OnClickListener {
            try {
                if (MessageBox.lastOpenDialog != null && MessageBox.lastOpenDialog.isShowing) {
                    MessageBox.lastOpenDialog.dismiss()
                }
                val intent = Intent(requireActivity(), WebViewWithObservationActivity::class.java)
                intent.putExtra("web_view_hint_url", "invalid_pin_message")
                intent.putExtra("web_view_hint_title", getString(R.string.cmd_More))
                startActivity(intent)
            } catch (e: Exception) {
                Log.e(null, e.message, e)
            }
        }
    }

    /**
     * Only codes 10 and 1663 count as invalid-PIN errors, and a null code returns false.
     */
    private fun isInvalidPinErrorCode(errorCode: Int?): Boolean {
        return errorCode == 10 || errorCode == 1663
    }

}
