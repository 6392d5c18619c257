/*
 * Shows the saved digital transfer reports in the shared report list screen and deletes them
 * through DigitalReportViewModel. setupForm starts the first load and observes allReport, which
 * swaps the backing list and redraws it. It also observes isDeleteRecord, and a true value there
 * reloads the list. The base class reads reports, the title, the details activity class and the
 * per-row text from the overrides, and routes delete actions to deleteAll and deleteReport.
 */
package mobile.banking.activity

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.util.PersianUtil
import mobile.banking.util.TextUtil
import mobile.banking.viewmodel.DigitalReportViewModel

@AndroidEntryPoint(DigitalReportBaseListActivity::class)
class DigitalReportListActivity : Hilt_DigitalReportListActivity() {


    private lateinit var viewModel: DigitalReportViewModel

    private
    /**
     * Backing list returned by reports, replaced in full by each allReport emission.
     */
    var reportList = ArrayList<DigitalTransferReport>()
    override val reports: ArrayList<DigitalTransferReport>
        get() = reportList

    override fun getActivityTitle(): String =
        getString(R.string.transfer_DigitalTransfer)

    override val reportActivity: Class<*>
        get() = DigitalReportDetailsActivity::class.java

    override fun setupForm() {
        super.setupForm()
        // The view model is only created here, so deleteAll and deleteReport must not run before
        // setupForm.
        viewModel = ViewModelProvider(this)[DigitalReportViewModel::class.java]

        viewModel.getAllReport()

        viewModel.allReport.observe(this) {
            // The new list is stored before refreshList, so the redraw reads the fresh data
            // through reports.
            this.reportList = it!!

            refreshList()
        }

        viewModel.isDeleteRecord.observe(this) {
            if (it)
                // A successful delete queries the reports again, and that result reaches the list
                // through the allReport observer above.
                viewModel.getAllReport()
        }
    }

    /**
     * For an amount of 5000, the text starts as "<transfer label> 5000 <Rial label>". A valid
     * destination owner is appended next, or else a valid digital mobile. If neither is valid,
     * only the amount part is returned.
     */
    override fun getItemDescription(report: DigitalTransferReport): String {
        var desc = String.format(
            "%s %s %s",
            getString(R.string.report_Desc_Transfer_13),
            report.transferAmount, getString(R.string.balance_Rial)
        )

        val strNameDest = getString(R.string.report_Desc_Transfer_1)
        val destOwner = PersianUtil.convertToEnglishNumber(
            report.destDepositOwner
        )

        //-------------------------------- digital mobile
        val digitalMobile = report.digitalMobile
        if (TextUtil.hasValidValue(destOwner)) desc =
            desc + String.format(" %s %s", strNameDest, destOwner)
        else if (TextUtil.hasValidValue(digitalMobile)) desc =
            desc + String.format(" %s %s", strNameDest, digitalMobile)
        return desc
    }

    override fun deleteAll() {
        viewModel.deleteAllReport()
    }

    override fun deleteReport(recId: Int) {
        // Converts the row's Int id to the Long that the view model expects.
        viewModel.deleteReport(recId.toLong())
    }
}
