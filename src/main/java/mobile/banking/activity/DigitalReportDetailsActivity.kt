/*
 * Shows the details of one digital transfer report as rows built by the base details screen.
 * getDataFromDB asks the view model for the report, either by record ID or by request ID.
 * setupForm observes the result, stores it in the static report, then calls setupData and sets a
 * status watermark. The row builders all read that static field, so they must run only after the
 * observer has assigned it.
 */
package mobile.banking.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.enums.DigitalTransferStatus
import mobile.banking.util.Log
import mobile.banking.util.Util

@AndroidEntryPoint(DigitalReportDetailsBaseActivity::class)
class DigitalReportDetailsActivity : Hilt_DigitalReportDetailsActivity() {
    companion object{
        /**
         * Held statically so the row builders can read it; reading it before the first observer
         * emission throws UninitializedPropertyAccessException.
         */
        lateinit var report : DigitalTransferReport
    }

    override fun hasTopButton(): Boolean {
        return false
    }

    override fun getActivityTitle(): String {
        return getString(R.string.report_Transfer)
    }

    override fun getDataFromDB() {
        // Record ID takes priority: with ID 5 the lookup is by ID even if a request ID exists;
        // with ID 0 or less and a null or empty request ID, nothing is requested.
        if(getRecordID() > 0){
            viewModel?.getDigitalReport(getRecordID())}
        else{
            if(!getRequestID().isNullOrEmpty())
                // The !! relies on the isNullOrEmpty check just above.
                viewModel?.getDigitalReportByRequestId(getRequestID()!!)
        }

    }

    /**
     * Assigned in initForm and made visible only once a report arrives.
     */
    lateinit var gap:View
    override fun initForm() {
        // Any exception here, including one from super.initForm, is logged and swallowed, so the
        // screen keeps whatever setup had completed.
        try {
            super.initForm()
            setWatermarkView(findViewById(R.id.watermarkView))

            gap = findViewById(R.id.gap)
            gap.visibility = View.GONE
            if(reportButton != null)
                reportButton!!.setText(R.string.report_LastState)
            // Gives the report button a refresh icon beside its last-state label.
            Util.setCompoundDrawables2(
                this,
                reportButton as TextView?,
                R.drawable.empty,
                0,
                R.drawable.refresh_white,
                0,
                false
            )
        }catch (ex:Exception){
            Log.e(null, ex.message, ex)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_report_main)
    }

    override fun setupForm() {
        super.setupForm()
        viewModel?.report?.observe(this){
            // Assigned before setupData so the row builders see the new report.
            report = it
            setupData()
            gap.visibility = View.VISIBLE
            if(it.transferStatus!=null)
                // valueOf throws IllegalArgumentException if the status string does not exactly
                // match a DigitalTransferStatus constant name.
                setWatermark(watermarkView,DigitalTransferStatus.valueOf(it.transferStatus!!))

        }
    }

    override fun setTransactionElements(layout: LinearLayout) {
        super.setTransactionElements(layout)

        Util.addTRowToLayout(layout,
            resources.getString(R.string.report_Desc_srcDeposit),
            report.srcDeposit)

        Util.addTRowToLayout(layout,
            resources.getString(R.string.report_Desc_destDeposit),
            report.destDeposit)

        Util.addTRowToLayout(layout,
            resources.getString(R.string.transfer_Destination_Digital),
            report.digitalMobile)

        Util.addTRowToLayout(
            layout,
            resources.getString(R.string.transfer_Amount),
            report.transferAmount,
            R.drawable.green_rial
        )

        Util.addTRowToLayout(layout,
            resources.getString(R.string.transfer_DestDetail),
            report.destDepositOwner)
    }

    override fun addNote(layout: LinearLayout) {
        // transferMessage wins over result, so at most one description row is added, and none when
        // both are null.
        if(report.transferMessage != null)
            Util.addTRowToLayout(layout,resources.getString(R.string.description),report.transferMessage)
        else if(report.result != null)
            Util.addTRowToLayout(layout,resources.getString(R.string.description),report.result)
    }

    override fun hasShare(): Boolean {
        // Share is withheld only while the status equals uncertain.
        return report.transferStatus != uncertain
    }

    /**
     * Rows appear in this order: request ID, transfer rows, transaction ID, date, time, status
     * label, description, then the note.
     */
    override fun addElements(layout: LinearLayout) {
        Util.addTRowToLayout(layout, resources.getString(R.string.report_Id), report.transactionRequestId)
        setTransactionElements(layout)
        Util.addTRowToLayout(layout, resources.getString(R.string.report_TransactionId), report.transactionId)
        Util.addTRowToLayout(layout, resources.getString(R.string.report_Date), report.date)
        Util.addTRowToLayout(layout, resources.getString(R.string.report_Time), report.time)
        Util.addTRowToLayout(layout, resources.getString(R.string.report_State2), getTransferStatus(report.transferStatus))
        Util.addTRowToLayout(layout, resources.getString(R.string.transfer_Description), report.description)
        addNote(layout)
    }

    /**
     * Maps the three known status codes to labels; any other value yields null, which is passed on
     * as the row value.
     */
    private fun getTransferStatus(status: String?): String? {
        if (status == uncertain) {
            return getString(R.string.report_Registered)
        } else if (status == failed) {
            return getString(R.string.report_Fail)
        } else if (status == done) {
            return getString(R.string.report_Success)
        }
        return null
    }

}
