/*
 * Shows the saved digital cheque issue reports as list rows, working on the list that
 * `getReportList()` returns. A report appears only if its search text contains `searchString`.
 * Deleting a row removes the matching record from that same list. The detail screen gets the
 * chosen record through the `digitalChequeModel` intent extra.
 */
package mobile.banking.activity

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.model.TransactionItemModel
import mobile.banking.viewmodel.DigitalChequeIssueReportViewModel

@AndroidEntryPoint(TransactionBaseActivity::class)
class DigitalChequeIssueReportListActivity :
    Hilt_DigitalChequeIssueReportListActivity<DigitalChequeIssueModelReport>() {

    /**
     * A null report list becomes an empty list, so callers never receive null.
     */
    override fun getReportItems(): ArrayList<DigitalChequeIssueModelReport> =
        getReportList() ?: arrayListOf()

    /**
     * Every row uses the success icon. The row id is `report.id` narrowed to Int. A null report
     * list gives no rows.
     */
    override fun getTransactionItemModelList(): ArrayList<TransactionItemModel> {
        val transactionItemModelList = java.util.ArrayList<TransactionItemModel>()

        getReportList()?.let {
            for (report in it) {
                val search = getSearch(report)

                // An empty `searchString` keeps every report. Otherwise the match is a
                // case-sensitive substring test against `getSearch`.
                if (searchString != "" && !search.contains(searchString)) {
                    continue
                }

                val description = getTransactionItemModelDescription(report)

                transactionItemModelList.add(
                    TransactionItemModel(
                        report.id.toInt(),
                        description,
                        report.date,
                        report.time,
                        R.drawable.success,
                        null,
                        null
                    )
                )
            }
        }

        return transactionItemModelList
    }

    /**
     * The row text joins two string resources and `sayadId`, separated by single spaces.
     */
    override fun getTransactionItemModelDescription(report: DigitalChequeIssueModelReport): String =
        getString(R.string.cheque_Register) + " " + getString(R.string.sayad_report_item_title) + " " + report.sayadId

    override fun setViewModel() {
        setViewModel(ViewModelProvider(this)[DigitalChequeIssueReportViewModel::class.java])
    }

    override fun setEmptyImageResource(): Int = R.drawable.ic_digital_cheque_issue_title_logo

    override fun afterDeleteRecord(recordId: Int) {
        // Ids are compared after the same Int narrowing used for row ids, so a deleted row id
        // finds its record.
        getReportList()?.removeIf { r -> r.id.toInt() == recordId }
    }

    override fun getActivityTitle(): String = getString(R.string.digital_cheque_issue)

    override fun prepareShareData(data: DigitalChequeIssueModelReport, id: Long?) {
        // The record is looked up by `id`, not taken from `data`. If no id matches, the extra is
        // null.
        val reportData = getReportList()?.firstOrNull { it.id == id }
        detailIntent.putExtra("digitalChequeModel", reportData)
    }

    override fun getSearch(report: DigitalChequeIssueModelReport): String {
        var search = ""
        // The description, date and time are joined with no separators. Null dates or times are
        // skipped, so a search can match across the boundary between them.
        search += getTransactionItemModelDescription(report)
        report.date?.let {
            search += it
        }
        report.time?.let {
            search += it
        }
        return search
    }

    override fun getReportActivity(): Class<DigitalChequeIssueActivity> {
        return  DigitalChequeIssueActivity::class.java
    }
}
