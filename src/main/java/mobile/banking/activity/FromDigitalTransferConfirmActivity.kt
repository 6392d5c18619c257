/*
 * Shows a confirmation dialog for a transfer out of a digital account, sends the confirmation
 * through FromDigitalConfirmViewModel, and reports the outcome to the user. setupForm first reads
 * the transfer values from the intent extras, then starts observing the view model's
 * confirmTransfer result. onResume opens the dialog only once, because the dialog field guards it.
 * When the user confirms, the transfer goes to a digital user if podUserId is set and to a deposit
 * otherwise. Both success and error results are turned into a stored DigitalTransferReport, and
 * the report's request id is passed to the details screen from the result alert.
 */
package mobile.banking.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.TimeZone
import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.Deposit
import mobile.banking.entity.manager.EntityManager
import mobile.banking.model.BaseMenuModel
import mobile.banking.rest.entity.FromDigitalTransferConfirmResponse
import mobile.banking.session.SessionData
import mobile.banking.util.AndroidUtil
import mobile.banking.util.DateUtil
import mobile.banking.util.DepositUtil
import mobile.banking.util.FarsiUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.ValidationUtil
import mobile.banking.viewmodel.FromDigitalConfirmViewModel

@AndroidEntryPoint(GeneralActivity::class)
open class FromDigitalTransferConfirmActivity : Hilt_FromDigitalTransferConfirmActivity() {

    /**
     * Transfer values read from the intent extras by getContent; each stays null when its key is
     * absent.
     */
    private var destDeposit: String? = null
    private var destMobile: String? = null
    private var sourceDeposit: String? = null
    private var transferAmount: String? = null
    private var description: String? = null
    /**
     * Running row id for the summary items; getItems resets it, and getItems and addExtra both
     * advance it, so rows are numbered 0, 1, 2… in the order they are added.
     */
    private var counter: Int = 0
    private var depositOwner: String? = null
    private var podUserId: String? = null
    /**
     * Non-null once the confirmation dialog has been built; showTransferConfirmDialog checks it so
     * the dialog is not built again.
     */
    var dialog: MessageBox.Builder? = null

    private val viewModel: FromDigitalConfirmViewModel by viewModels()


    override fun getActivityTitle(): String =
        getString(R.string.transfer_Confirm_title)

    override fun setupForm() {
        super.setupForm()
        getContent()
        // The owner name is handed to the view model only when a destination deposit number is
        // present.
        if (Util.hasValidValue(destDeposit))
            viewModel.updateDestinationDepositOwnerName(destDeposit, depositOwner)
        // Registered once here; LOADING shows a progress dialog, and both SUCCESS and ERROR
        // dismiss it before showing anything else.
        viewModel.confirmTransfer.observe(this) { result ->
            when (result.status) {
                Resource.Status.LOADING -> AndroidUtil.showProgressDialog(
                    lastActivity, getString(R.string.waitMessage)
                )

                Resource.Status.SUCCESS -> {
                    AndroidUtil.dismissProgressDialog()
                    showTransferAlert(
                        result.data?.transferTransaction?.transferMessage ?: "",
                        makeReport(result.data)
                    )
                }

                Resource.Status.ERROR -> {
                    AndroidUtil.dismissProgressDialog()
                    // Error code 12164 goes to handleErrorCode with no report; any other error
                    // shows the message and still stores a report built from whatever data came
                    // back.
                    if (result.data?.errorCode != null && result.data.errorCode == 12164)
                        handleErrorCode(result.data.errorCode.toString())
                    else
                        showTransferAlert(
                            result.message ?: "",
                            makeReport(result.data)
                        )
                }

                else -> {}
            }
        }
    }

    /**
     * onResume runs each time the screen returns to the foreground, which is why the dialog method
     * returns early once the dialog exists.
     */
    override fun onResume() {
        super.onResume()
        showTransferConfirmDialog()
    }

    private fun showTransferConfirmDialog() {
        if (dialog != null)
            return
        // Whether this is null decides the negative button: with a deposit it offers correction,
        // without one it just cancels.
        val deposit = DepositUtil.getSourceDeposit(sourceDeposit)
        val builder = MessageBox.Builder(this@FromDigitalTransferConfirmActivity)
        dialog = builder
        builder
            .setTitle(resources.getString(R.string.transfer_Confirm_title))
            .setMessage(resources.getString(R.string.transfer_Confirm))
            .setCancelable(true)
            .setItems(getItems(), null)
            .setRowLayout(R.layout.view_transaction4)

            .setPositiveButton(R.string.cmd_Ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    try {
                        // A valid podUserId selects the digital-to-digital call and otherwise the
                        // deposit call; null fields are sent as empty strings.
                        if (ValidationUtil.hasValidValue(podUserId))
                            viewModel.confirmDigitalToDigitalTransfer(
                                transferAmount ?: "",
                                podUserId ?: "",
                                description ?: ""
                            )
                        else
                            viewModel.confirmDigitalToDepositTransfer(
                                transferAmount ?: "",
                                destDeposit ?: "",
                                description ?: ""
                            )
                    } catch (e: Exception) {
                        // Exceptions are only logged, so a failed call shows nothing to the user.
                        Log.e(javaClass.simpleName + ":onClick1", e.javaClass.name + ": " + e.message)
                    }
                }
            })
            .setNegativeButton(
                if (deposit != null) R.string.cmd_correction else R.string.cmd_Cancel
            ) { _, _ ->

                if (deposit != null) {
                    // Sends the entered values back to FromDigitalTransferActivity with the
                    // correction flag set, so the form can be refilled for editing.
                    val intent = Intent(
                        this@FromDigitalTransferConfirmActivity,
                        FromDigitalTransferActivity::class.java
                    )
                    intent.putExtra("deposit", deposit)
                    intent.putExtra("correction", true)
                    intent.putExtra("DESCRIPTION", description)
                    intent.putExtra("DestDeposit", destDeposit)
                    intent.putExtra("transferAmount", transferAmount)
                    intent.putExtra("destMobile", destMobile)

                    finish()
                    lastActivity.startActivity(intent)
                } else
                    finish()
            }
            .setOnCancelListener {
                // Reached by back-cancel and by the close button, which calls cancel rather than
                // dismiss; the user gets a warning toast and the screen closes.
                ToastUtil.showToast(
                    this@FromDigitalTransferConfirmActivity,
                    Toast.LENGTH_SHORT,
                    resources.getString(R.string.transfer_Cancel),
                    ToastUtil.ToastType.Warning
                )
                finish()
            }
        builder.setStayOpenOnClickPositive(true)
        builder.setCloseButton(R.drawable.config_close) { dialog1: DialogInterface, _: Int -> dialog1.cancel() }
            .showOnUiThreadFullScreen()
    }

    @Suppress("DEPRECATION")
    protected open fun getItems(): ArrayList<BaseMenuModel> {
        val items = ArrayList<BaseMenuModel>()
        counter = 0
        items.add(
            BaseMenuModel(
                counter++,
                resources.getString(R.string.transfer_Source),
                sourceDeposit,
                0,
                0,
                null
            )
        )

        // Called right after the source row so the destination appears second; subclasses can
        // override it to insert other rows at this point.
        addExtra(items)

        if (Util.hasValidValue(depositOwner))
            items.add(
                BaseMenuModel(
                    counter++,
                    resources.getString(R.string.transfer_Deposit_Owner),
                    depositOwner,
                    0,
                    0,
                    null
                )
            )
        // The amount is shown with Farsi digits and the rial icon.
        items.add(
            BaseMenuModel(
                counter++,
                resources.getString(R.string.transfer_Amount3),
                FarsiUtil.getFarsiNumber(transferAmount),
                0,
                R.drawable.rial,
                null
            )
        )
        if (TextUtil.hasValidValue(description))
            items.add(
                BaseMenuModel(
                    counter++,
                    resources.getString(R.string.transfer_Description),
                    description,
                    0,
                    0,
                    null
                )
            )
        return items
    }

    /**
     * A destination deposit number takes precedence over a mobile number; if neither is valid, no
     * destination row is added.
     */
    protected open fun addExtra(list: ArrayList<BaseMenuModel>) {
        if (ValidationUtil.hasValidValue(destDeposit))
            list.add(
                BaseMenuModel(
                    counter++,
                    resources.getString(R.string.transfer_Destination),
                    destDeposit,
                    0,
                    0,
                    null
                )
            )
        else if (ValidationUtil.hasValidValue(destMobile))
            list.add(
                BaseMenuModel(
                    counter++,
                    resources.getString(R.string.transfer_Destination_Digital),
                    destMobile,
                    0,
                    0,
                    null
                )
            )
    }

    /**
     * With no extras bundle at all, every field keeps its null default.
     */
    private fun getContent() {
        val intent = intent.extras
        if (intent != null) {
            destDeposit =
                intent.getStringValue("destinationDepositNumber")
            destMobile =
                intent.getStringValue("destinationMobileNumber")
            sourceDeposit =
                intent.getStringValue("sourceDepositNumber")
            transferAmount =
                intent.getStringValue("transformAmount")
            description =
                intent.getStringValue("DESCRIPTION")
            depositOwner = intent.getStringValue("destinationDepositOwner")
            podUserId = intent.getStringValue("podUserId")
        }
    }

    /**
     * Returns null for a missing key instead of reading it.
     */
    fun Bundle.getStringValue(key: String): String? {
        return if (containsKey(key)) {
            getString(key)
        } else {
            null
        }
    }

    /**
     * The alert is not cancelable, so the user must choose either details or close, and both
     * finish this screen.
     */
    protected open fun showTransferAlert(alert: String, requestId: String?) {
        createAlertDialogBuilder()
            .setTitle("")
            .setMessage(alert)
            .setCancelable(false)
            .setPositiveButton(R.string.cmd_detail) { _, _ ->
                val intent = Intent(
                    this@FromDigitalTransferConfirmActivity,
                    DigitalReportDetailsActivity::class.java
                )
                // requestId is the id that makeReport stored, so the details screen opens that
                // saved report.
                intent.putExtra("keyRequestId", requestId)
                finish()
                startActivity(intent)
            }
            .setNegativeButton(R.string.cmd_close) { _, _ ->
                finish()
            }
            .showOnUiThread()
    }


    /**
     * Runs for both success and error results and merges the values entered on this screen with
     * whatever the response holds.
     */
    private fun makeReport(response: FromDigitalTransferConfirmResponse?): String {
        val report = DigitalTransferReport()
        val transferTransaction = response?.transferTransaction
        report.customerNumber = SessionData.customerNumber
        report.description = description
        report.srcDeposit = sourceDeposit
        report.destDepositOwner = depositOwner
        report.destDeposit = destDeposit
        report.transferAmount = transferAmount
        report.digitalMobile = destMobile
        report.timeInMillis = response?.timestamp.toString()

        // Date and time are filled only when a timestamp is present, and the time is formatted as
        // HH:mm:ss in UTC.
        response?.timestamp?.let { millis ->
            val convert = DateUtil.convertLongToStringTimeStamp(millis)
            val date = DateUtil.getPersianFullDate(convert)
            val time = DateUtil.getPersianTime(
                convert,
                "HH:mm:ss",
                TimeZone.getTimeZone("UTC")
            )
            report.date = date
            report.time = time
        }
        // This id is the value returned from the method, and it links the stored report to the
        // details button.
        report.transactionRequestId = EntityManager.getInstance().settingManager.nextTransactionId.toString()
        // Without a transaction object, the report is marked FAILED and keeps the response's error
        // message as its result.
        if (transferTransaction != null) {
            report.transferStatus = transferTransaction.transferStatus
            report.transactionId = transferTransaction.transactionId
            report.cancelDate = transferTransaction.cancelDate
            report.transferMessage = transferTransaction.transferMessage
            report.requestDate = transferTransaction.requestDate
            report.transferDate = transferTransaction.transferDate
            report.status = transferTransaction.status
            report.toolCode = transferTransaction.toolCode
            report.toolId = transferTransaction.toolId
            report.type = transferTransaction.type
            report.transferDate = transferTransaction.transferDate
        } else {
            report.transferStatus = "FAILED"
            report.result = response?.errorMessage
        }
        // The report is saved before the balance refresh, so a failure in the refresh does not
        // stop it from being stored.
        viewModel.insertReport(report)
        try {
            //refresh the balance when the destination is one of the user's own deposits
            if (SessionData.getAllDeposits()
                    .contains(FarsiUtil.getEngNumber(destDeposit))
            ) {
                // The deposit key is looked up with English digits, using the same conversion as
                // the containment check.
                val deposit: Deposit? =
                    SessionData.getAllDeposits()[FarsiUtil.getEngNumber(destDeposit)]
                if (deposit != null)
                    MobileApplication.viewModel.getBalanceOfDeposits(deposit.number)
            }
        } catch (e: Exception) {
            // A failed refresh is only logged, and the request id is still returned.
            Log.e(javaClass.simpleName, e.message)
        }
        // The id cannot be null here, because it is always set from a toString result above.
        return report.transactionRequestId!!
    }


    /**
     * This screen reports that it has no OK command; its only confirm action is the dialog's
     * positive button.
     */
    override fun hasOkCommand(): Boolean = false

}
