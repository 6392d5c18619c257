/*
 * Shows one stored card-transfer report, loaded by the id passed in the intent, inside the report
 * screen supplied by the CardTransferReportTemplate base. initForm sends a load event to the view
 * model, and addElements collects the view model's view state to draw rows through setValue and
 * its helpers and to set the watermark. The current report lives in
 * reportViewModel.transferReportCardModel; the share header, SMS sharing, watermark and status
 * button all read it, so they reflect real data only after a success state has stored it there.
 * For uncertain transfers a button asks for the latest status; a successful reply rewrites the
 * model and sends an update event, whose success state redraws the rows and flags the list screen.
 * onActivityResult writes the rendered share layout as a JPEG to a document the user picked.
 */
package mobile.banking.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mob.banking.android.R
import mob.banking.android.databinding.ActivityReportMainBinding
import mob.banking.android.databinding.ViewButtonWithProgressBinding
import mobile.banking.data.transfer.card.enums.CardTransferState
import mobile.banking.data.transfer.card.enums.CardTransferType
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.data.transfer.card.model.common.TransferStatusRequestDomainEntity
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState
import mobile.banking.presentation.transfer.card.ui.report.CardTransferReportViewModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.BinUtil.obtainBankIcon
import mobile.banking.util.BinUtil.obtainBankName
import mobile.banking.util.CardUtil.detectCardNumber
import mobile.banking.util.CardUtil.getMaskCardNumber
import mobile.banking.util.FarsiUtil
import mobile.banking.util.FarsiUtil.getUnshapedString2
import mobile.banking.util.Log
import mobile.banking.util.SendReceiptBySMSUtil
import mobile.banking.util.ShebaUtil
import mobile.banking.util.ShebaUtil.getBankBySheba
import mobile.banking.util.TextUtil
import mobile.banking.util.ToastUtil
import mobile.banking.util.UniqueID
import mobile.banking.util.Util.addTHeaderToLayout
import mobile.banking.util.Util.addTRowToLayout
import mobile.banking.util.Util.createAlertDialogBuilder
import mobile.banking.util.Util.getSeparatedValue
import mobile.banking.util.Util.remove
import mobile.banking.util.ValidationUtil

@AndroidEntryPoint(CardTransferReportTemplate::class)
class CardTransferReportDBActivity : Hilt_CardTransferReportDBActivity() {
    /**
     * Activity-scoped view model; besides the viewState flow it holds transferReportCardModel, the
     * one report object every method here reads and the status reply mutates in place.
     */
    private val reportViewModel: CardTransferReportViewModel by viewModels()
    /**
     * Assigned in setContentView; being lateinit, any use before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityReportMainBinding

    override fun getActivityTitle(): String = getString(R.string.report_Transfer)

    /**
     * No note is added to this report screen.
     */
    override fun addNote(layout: LinearLayout) {}

    /**
     * A load is requested only when the intent carries "keyReportId" with a non-null value;
     * otherwise no event is sent and no report state ever arrives.
     */
    override fun initForm() {
        super.initForm()
        if (intent.hasExtra("keyReportId")) {
            val reportId = intent.getStringExtra("keyReportId")
            reportId?.let { _reportId ->
                reportViewModel.setStateEvent(
                    CardTransferReportStateEvent.GetCardTransferReportStateEvent(reportId = _reportId)
                )
            }
        }
    }

    /**
     * The gap view starts hidden and is shown only when a report loads successfully in
     * addElements.
     */
    override fun setContentView() {
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_report_main) as ActivityReportMainBinding
        binding.gap.visibility = View.GONE
    }

    /**
     * Returning false turns off the extra share options for this report.
     */
    override fun hasOptionsForShare(): Boolean {
        return false
    }

    /**
     * Sends the report's encryptedSMS to the given phone; when that value is not valid nothing is
     * sent and the user gets no feedback. Only NumberFormatException is caught here, so any other
     * exception thrown while starting the request propagates to the caller.
     */
    override fun sendShareViaSMSRequest(phone: String) {
        try {
            val transferResponseData = reportViewModel.transferReportCardModel
            if (ValidationUtil.hasValidValue(transferResponseData.encryptedSMS)) {
                SendReceiptBySMSUtil(
                    phone,
                    transferResponseData.encryptedSMS
                ).sendSMSRequest(object : SendReceiptBySMSUtil.sendSMSListener {
                    // On success the SMS dialog is closed first, then a confirmation naming the
                    // phone (non-digits stripped) is shown; errors there are only logged.
                    override fun onSendSmsSuccess(response: String) {
                        try {
                            //close via sms dialog
                            closeViaSMSDialog()
                            // Posting to the UI thread keeps the message working whichever thread
                            // the listener is called on.
                            runOnUiThread {
                                showMessage(
                                    "",
                                    String.format(
                                        lastActivity.getString(R.string.deposit_share_sms_msg),
                                        TextUtil.removeNonNumericFromText(phone)
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            Log.e(null, e.message, e)
                        }
                    }

                    // The server response text is handed on to the shared SMS error display.
                    override fun onSendSmsFail(response: String) {
                        showErrorOfShareViaSMS(response)
                    }
                })
            }
        } catch (e: NumberFormatException) {
            Log.e(
                javaClass.simpleName + " :sendShareViaSMSRequest",
                e.javaClass.name + ": " + e.message
            )
        }
    }

    /**
     * Picks the watermark drawable from the report state: Uncertain or Unknown gives the uncertain
     * image, Success the success image, and any other non-null state, such as TransactionFail, the
     * unsuccessful one. A null view or null state leaves the watermark untouched.
     */
    override fun setWatermark(watermark: View?) {
        try {
            val reportData = reportViewModel.transferReportCardModel
            if (watermark != null && reportData.state != null) {
                watermark.visibility = View.VISIBLE
                // The state is stored as an enum ordinal Int, so all comparisons go through
                // .ordinal; reordering CardTransferState constants would change what stored values
                // mean.
                if (reportData.state == CardTransferState.Uncertain.ordinal ||
                    reportData.state == CardTransferState.Unknown
                        .ordinal
                ) watermark.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.report_uncertain_watermark
                ) else if (reportData.state == CardTransferState.Success
                        .ordinal
                ) watermark.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.report_success_watermark
                ) else watermark.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.report_unsuccess_watermark
                )
            }
        } catch (e: Exception) {
            // Failures only get logged; the watermark keeps whatever it showed before.
            Log.e(null, e.message, e)
        }
    }

    /**
     * Left empty because the report comes from the view model, not from this hook.
     */
    override fun getDataFromDB() {}

    /**
     * Share header subtitle: Success and TransactionFail use report_Share_Transfer, Uncertain and
     * Unknown use report_Share_Register_Transfer, and a null or other state leaves the subtitle
     * empty.
     */
    override fun addShareReportHeader(reportContentPanel: LinearLayout) {
        val reportData = reportViewModel.transferReportCardModel
        var i = ""
        reportData.state?.let { state ->
            i = when (state) {
                CardTransferState.Success.ordinal -> getString(R.string.report_Share_Transfer)
                CardTransferState.TransactionFail.ordinal -> getString(R.string.report_Share_Transfer)
                CardTransferState.Uncertain.ordinal -> getString(R.string.report_Share_Register_Transfer)
                CardTransferState.Unknown.ordinal -> getString(R.string.report_Share_Register_Transfer)
                else -> {
                    ""
                }
            }
        }
        addTHeaderToLayout(
            reportContentPanel,
            getString(R.string.main_Title2),
            i,
            0
        )
    }

    /**
     * Starts collecting view state and wires the status button; rows are added to the given layout
     * only when success states arrive.
     */
    override fun addElements(layout: LinearLayout) {
        lifecycleScope.launch(Dispatchers.Main) {
            // CREATED keeps the collector running from creation until the activity is destroyed,
            // so states are handled even while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // An exception thrown while handling any state ends this collection and is only
                // logged.
                try {
                    reportViewModel.viewState.collect { state ->
                        hasOptionsForShare()
                        when (state) {
                            is CardTransferReportViewState.CardTransferReportSuccess -> {
                                // The entity is saved into the view model before drawing because
                                // setValue, setWatermark, sharing and the status request all read
                                // it from there.
                                reportViewModel.transferReportCardModel =
                                    state.cardTransferReportDomainEntity
                                withContext(Dispatchers.Main) {
                                    binding.gap.visibility = View.VISIBLE
                                    setValue(layout, reportViewModel.transferReportCardModel)
                                    setWatermark(binding.watermarkView)
                                    // Only Uncertain shows the status button; Unknown and every
                                    // other state hide its container.
                                    if (reportViewModel.transferReportCardModel.state == CardTransferState.Uncertain.ordinal) {
                                        setTransferStatusButtonBackgroundColor(binding)
                                        binding.transferStatusButton.let {
                                            setOkButtonValues(
                                                it,
                                                getString(R.string.report_LastState),
                                                false
                                            )
                                            // The visibility is set on the button's parent
                                            // container, not on the button itself.
                                            binding.transferStatusButton.parent.visibility =
                                                View.VISIBLE
                                        }
                                    } else {
                                        binding.transferStatusButton.parent.visibility =
                                            View.GONE
                                    }
                                }
                            }

                            is CardTransferReportViewState.CardTransferReportLoading -> {
                                // While loading, the gap stays hidden so the empty layout shows no
                                // spacing.
                                binding.gap.visibility = View.GONE
                            }

                            is CardTransferReportViewState.CardTransferReportError -> {
                                // A load failure shows a long toast and closes the activity; the
                                // user cannot retry from here.
                                withContext(Dispatchers.Main) {
                                    ToastUtil.showToast(
                                        this@CardTransferReportDBActivity,
                                        Toast.LENGTH_LONG,
                                        getString(R.string.show_report_error_try_again_message),
                                        ToastUtil.ToastType.Fail
                                    )
                                    finish()
                                }
                            }

                            is CardTransferReportViewState.UpdateCardTransferReportSuccess -> {
                                // After the updated report is stored: the progress dialog is
                                // dismissed, removeItems is called before setValue redraws from
                                // the mutated model, the button is hidden whatever the new state
                                // is, and the list activity's flag is set so it can tell its data
                                // changed.
                                withContext(Dispatchers.Main) {
                                    AndroidUtil.dismissProgressDialog()
                                    removeItems()
                                    setValue(layout, reportViewModel.transferReportCardModel)
                                    setWatermark(binding.watermarkView)
                                    binding.transferStatusButton.parent.visibility =
                                        View.GONE
                                    CardTransferReportListDBActivity.needToUpdateList = true
                                }
                            }

                            is CardTransferReportViewState.TransferStatusErrorReport -> {
                                // On a status error the button leaves its loading look and gets
                                // back its label; a dialog appears only when an error message is
                                // present.
                                binding.transferStatusButton.let {
                                    setOkButtonValues(
                                        it,
                                        getString(R.string.report_LastState),
                                        false
                                    )
                                }
                                state.errorMessage?.let { showErrorDialog(it) }
                            }

                            is CardTransferReportViewState.TransferStatusLoadingReport -> {
                                // Loading swaps the button text for the busy string and shows its
                                // progress.
                                withContext(Dispatchers.Main) {
                                    setOkButtonValues(
                                        binding.transferStatusButton,
                                        null,
                                        true
                                    )
                                }
                            }

                            is CardTransferReportViewState.TransferStatusSuccessReport -> {
                                // The reply is merged into the shared model. Status 2593 maps to
                                // Uncertain, 2594 to Unknown, 2595 to TransactionFail, and any
                                // other value to Success. For example status 2595 gives
                                // TransactionFail, so after the update the unsuccessful watermark
                                // is shown and the sequence and reference rows are left out.
                                val response = state.transferStatusResponseDomainEntity
                                reportViewModel.transferReportCardModel.also {
                                    // server status codes mapped to transfer states
                                    it.state = when (response.status) {
                                        2593 -> CardTransferState.Uncertain.ordinal
                                        2594 -> CardTransferState.Unknown.ordinal
                                        2595 -> CardTransferState.TransactionFail.ordinal
                                        else -> CardTransferState.Success.ordinal
                                    }
                                    // These fields are overwritten as they come, so a null in the
                                    // reply replaces the stored value.
                                    it.transactionDate = response.transactionDate
                                    it.registrationDate = response.registrationDate
                                    it.shaparakTID = response.shaparakTID
                                    it.referenceNumber = response.referenceNumber
                                    it.transactionId = response.transactionId
                                    // The sequence number is turned into a String; a null
                                    // seqNumber stays null.
                                    it.sequenceNumber = response.seqNumber?.toString()
                                }
                                // The mutated model is sent to be saved; the screen redraws only
                                // when UpdateCardTransferReportSuccess comes back.
                                reportViewModel.setStateEvent(
                                    CardTransferReportStateEvent.UpdateTransferCardReportStateEvent(
                                        reportViewModel.transferReportCardModel
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                } catch (e: Exception) {
                    Log.e(null, e.message)
                }
            }
        }

        // Each tap builds a status request from the current model's transactionId, persianDate and
        // shaparakTID, so it uses whatever the latest success or update stored.
        binding.transferStatusButton.buttonContinue.setOnClickListener {
            val transferStatusRequestDomainEntity = TransferStatusRequestDomainEntity(
                reportViewModel.transferReportCardModel.transactionId,
                reportViewModel.transferReportCardModel.persianDate,
                reportViewModel.transferReportCardModel.shaparakTID
            )
            reportViewModel.setStateEvent(
                CardTransferReportStateEvent.TransferStatusReportStateEvent(
                    transferStatusRequestDomainEntity
                )
            )
        }
    }

    /**
     * With show true the button enters loading and its text becomes the busy string, ignoring the
     * text argument; with show false the text argument is used, null included.
     */
    private fun setOkButtonValues(
        view: ViewButtonWithProgressBinding,
        text: String?,
        show: Boolean
    ) {
        view.loading = show
        if (show)
            view.text = getString(R.string.alert_Busy)
        else
            view.text = text
    }

    /**
     * Rows are appended in call order, which fixes the display order: report id, source card,
     * source bank, destination by transfer type, amount, then the rows that depend on state.
     */
    private fun setValue(layout: LinearLayout, response: CardTransferReportDomainEntity) {
        addTRowToLayout(
            layout,
            resources.getString(R.string.report_Id),
            UniqueID.getUDIDAfterLastDash(response.reportId)
        )
        // The source card row appears only when detectCardNumber accepts the number, and it is
        // masked with 'x'.
        if (detectCardNumber(response.sourceCardNumber)) {
            addTRowToLayout(
                layout,
                resources.getString(R.string.account_CardNo),
                getMaskCardNumber(
                    response.sourceCardNumber,
                    'x'
                )
            )
        }
        setBankValue(response, layout)

        // Card-to-card inquiry and confirm show destination card rows, card-to-IBAN inquiry and
        // confirm show IBAN rows, and any other type, null included, falls back to deposit rows.
        when (response.transferType) {
            CardTransferType.CardToCardInquiry.ordinal -> setDestCardValue(response, layout)
            CardTransferType.CardToCardConfirm.ordinal -> setDestCardValue(response, layout)
            CardTransferType.CardToIbanInquiry.ordinal -> setDestIbanValue(response, layout)
            CardTransferType.CardToIbanConfirm.ordinal -> setDestIbanValue(response, layout)
            else -> setDestDepositValue(layout, response)
        }
        // The amount is converted to Farsi digits and grouped, with the rial icon beside it.
        addTRowToLayout(
            layout,
            resources.getString(R.string.transfer_Amount3),
            getSeparatedValue(FarsiUtil.getFarsiNumber(response.amount)),
            R.drawable.rial
        )
        // Every row after the amount needs a non-null state; with a null state the report ends
        // after the amount, with no date, state or message rows.
        response.state?.let { state ->
            if (state == CardTransferState.Success.ordinal) {
                // Sequence and reference numbers are shown only for Success.
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.report_Seq),
                    FarsiUtil.getFarsiNumber(response.sequenceNumber)
                )
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.report_Ref),
                    FarsiUtil.getFarsiNumber(response.referenceNumber)
                )
            }
            // Source and destination descriptions are also limited to Success.
            if (state == CardTransferState.Success.ordinal) {
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.transfer_Description_Source),
                    response.transferFromDesc
                )
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.transfer_Description_Destination),
                    response.transferToDesc
                )
            }

            // Date and time rows apply only to Success or Uncertain; see setDateAndTimeValue.
            setDateAndTimeValue(response, layout)

            // parseState turns the stored ordinal into the label shown for the state row.
            addTRowToLayout(
                layout,
                resources.getString(R.string.report_State2),
                CardTransferState.parseState(state)
            )

            // The message row is added only when a description exists.
            response.description?.let {
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.report_Message),
                    it
                )
            }

            // Called last so its rows follow all the report rows.
            setTransactionElements(layout)
        }
    }

    /**
     * Adds the source bank row, with name and icon derived from the card number, only when that
     * number has a valid value.
     */
    private fun setBankValue(response: CardTransferReportDomainEntity, layout: LinearLayout) {
        if (ValidationUtil.hasValidValue(
                response.sourceCardNumber
            )
        ) {
            addTRowToLayout(
                layout,
                resources.getString(R.string.transfer_Bank_Src),
                obtainBankName(
                    response.sourceCardNumber
                ),
                obtainBankIcon(
                    response.sourceCardNumber
                ),
                true
            )
        }
    }

    /**
     * Deposit destinations show the number and the owner name; both rows are always added, even
     * when those values are empty.
     */
    private fun setDestDepositValue(layout: LinearLayout, response: CardTransferReportDomainEntity) {
        addTRowToLayout(
            layout,
            resources.getString(R.string.transfer_Dest_Deposit),
            response.destinationDepositNumber
        )

        addTRowToLayout(
            layout, resources.getString(R.string.transfer_DestOwner_Deposit),
            getUnshapedString2(response.destinationDepositName, true)
        )
    }

    /**
     * IBAN rows appear only when destIban is non-null and starts with IR; any other IBAN adds no
     * destination rows at all. The IBAN is shown with dashes removed, the bank row needs a
     * non-null result from getBankBySheba, and the owner row needs destIbanName.
     */
    private fun setDestIbanValue(response: CardTransferReportDomainEntity, layout: LinearLayout) {
        response.destIban?.let { destIban ->
            if (ShebaUtil.isShebaStartsWithIR(destIban)) {
                val bankInfo = getBankBySheba(response.destIban)
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.transfer_Dest_sheba),
                    remove(destIban, '-')
                )
                bankInfo?.let {
                    addTRowToLayout(
                        layout,
                        resources.getString(R.string.transfer_Bank_Dest),
                        it.name,
                        it.logo,
                        true
                    )
                }

                response.destIbanName?.let {
                    addTRowToLayout(
                        layout,
                        resources.getString(R.string.transfer_DestOwner_Sheba),
                        getUnshapedString2(it, true)
                    )
                }
            }
        }
    }

    /**
     * A destination longer than four characters is shown masked, and its bank is looked up after
     * stripping every 'x', so "1234xxxxxxxx5678" is looked up as "12345678". The bank row is
     * skipped when the name is empty or equals bin_unknown. A value of four characters or fewer,
     * such as "5678", is shown as "xxxx-5678". The owner row is added whenever the destination
     * number is non-null.
     */
    private fun setDestCardValue(response: CardTransferReportDomainEntity, layout: LinearLayout) {
        response.destinationCardNumber?.let { destCardNumber ->
            if (destCardNumber.length > 4) {
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.transfer_Dest),
                    getMaskCardNumber(response.destinationCardNumber, 'x')
                )
                val bankName = obtainBankName(Regex("x").replace(destCardNumber, ""))!!
                val bankLogo = obtainBankIcon(Regex("x").replace(destCardNumber, ""))
                if (bankName.isNotEmpty() && bankName != getString(R.string.bin_unknown))
                    addTRowToLayout(
                        layout,
                        resources.getString(R.string.transfer_Bank_Dest),
                        bankName,
                        bankLogo,
                        true
                    )
            } else {
                addTRowToLayout(
                    layout,
                    resources.getString(R.string.transfer_Dest),
                    "xxxx-$destCardNumber"
                )
            }
            addTRowToLayout(
                layout, resources.getString(R.string.transfer_DestOwner),
                getUnshapedString2(response.destCardName, true)
            )
        }
    }

    /**
     * transactionDate is split on a space, so a value of the form "<date> <time>" gives the date
     * as the first part and the time as the second. The rows are added only for Success or
     * Uncertain with a valid transactionDate.
     */
    private fun setDateAndTimeValue(
        response: CardTransferReportDomainEntity,
        layout: LinearLayout
    ) {
        val dateTime = response.transactionDate?.split(" ")
        response.state?.let { state ->
            if (state == CardTransferState.Success.ordinal || state == CardTransferState.Uncertain.ordinal) {
                if (ValidationUtil.hasValidValue(
                        response.transactionDate
                    )
                ) {
                    addTRowToLayout(
                        layout,
                        resources.getString(R.string.report_Date),
                        dateTime?.get(0).orEmpty()
                    )
                    addTRowToLayout(
                        layout,
                        resources.getString(R.string.report_Time),
                        dateTime?.get(1).orEmpty()
                    )
                }
            }
        }
    }

    /**
     * A cancelable error dialog whose only button dismisses it.
     */
    private fun showErrorDialog(errorMessage: String) {
        createAlertDialogBuilder(this)
            .setTitle(getString(R.string.error))
            .setMessage(errorMessage)
            .setCancelable(true)
            .setNeutralButton(
                getString(R.string.cmd_Ok)
            ) { dialog, _ ->
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * Handles only results for request code 1401 that return RESULT_OK. The chosen URI is opened
     * for writing, layoutToInflate4Sharing is drawn into a bitmap of its current size, and the
     * bitmap is written as a JPEG at quality 100. If the stream cannot be opened, the bitmap is
     * still drawn but nothing is written.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1401) {
            var out: FileOutputStream?
            try {
                out =
                    data?.data.let { uri ->
                        if (data != null && uri != null) {
                            contentResolver.openOutputStream(uri)
                        } else {
                            null
                        }
                    } as FileOutputStream?
            } catch (e: FileNotFoundException) {
                Log.e(null, e.message, e)
                out = null
            }
            try {
                val relativeLayout = layoutToInflate4Sharing
                if (relativeLayout != null) {
                    // Bitmap.createBitmap throws when the width or height is zero; the catch below
                    // then shows the share error toast.
                    val b = Bitmap.createBitmap(
                        relativeLayout.width,
                        relativeLayout.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(b)
                    layoutToInflate4Sharing?.draw(canvas)
                    out?.let {
                        b.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        it.flush()
                        it.close()
                    }
                }
            } catch (e: Exception) {
                Log.e(null, e.message, e)
                ToastUtil.showToast(
                    this,
                    Toast.LENGTH_LONG,
                    getString(R.string.share_report_error_try_again_message),
                    ToastUtil.ToastType.Fail
                )
            } finally {
                // Closing again in finally covers the failure path; runCatching swallows any error
                // from closing a stream that is already closed.
                runCatching { out?.close() }
            }
        }
    }

    /**
     * Gives the status button its curved background and colors its progress area to match.
     */
    private fun setTransferStatusButtonBackgroundColor(binding: ActivityReportMainBinding) {
        binding.transferStatusButton.root.setBackgroundResource(R.drawable.button_deposit_filter_curved)
        binding.transferStatusButton.continueProgress.setBackgroundResource(R.color.DepositButtonBackGroundColorNormal)
    }

}
