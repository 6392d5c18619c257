/*
 * Lists saved cheque registration reports as rows, keeping those whose search text contains
 * searchString. Each row has the register prefix followed by getSayadId, and afterDeleteRecord
 * removes entries from reportList by the Int-narrowed id used for the rows. On selection,
 * prepareShareData only passes the report to SayadChequeRegisterDataSource and puts no extra on
 * detailIntent.
 */
package mobile.banking.activity

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.dataSource.SayadChequeRegisterDataSource
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport
import mobile.banking.model.TransactionItemModel
import mobile.banking.viewmodel.SayadRegisterReportViewModel

@AndroidEntryPoint(TransactionBaseActivity::class)
class SayadRegisterReportListActivity : Hilt_SayadRegisterReportListActivity<SayadChequeRegisterReport>() {

    override fun getReportItems(): ArrayList<SayadChequeRegisterReport> {
        return reportList ?: ArrayList()
    }

    override fun getTransactionItemModelList(): ArrayList<TransactionItemModel> {
        val list = ArrayList<TransactionItemModel>()
        // A null reportList gives an empty list, and an empty searchString admits every report.
        reportList?.let {
            for (report in it) {
                val search = getSearch(report)
                if (searchString == "" || search.contains(searchString)) {
                    val description = getTransactionItemModelDescription(report)
                    // The Long id is narrowed with toInt, matching the comparison in
                    // afterDeleteRecord.
                    val item = TransactionItemModel(
                        report.id.toInt(),
                        description,
                        report.date,
                        report.time,
                        R.drawable.success,
                        null,
                        null
                    )
                    list.add(item)
                }
            }
        }
        return list
    }

    override fun getTransactionItemModelDescription(report: SayadChequeRegisterReport): String {
        return (getString(R.string.cheque_Register)
                + " " + getString(R.string.sayad_report_item_title)
                + " " + report.getSayadId())
    }

    override fun setViewModel() {
        viewModel = ViewModelProvider(this).get(
            SayadRegisterReportViewModel::class.java
        )
    }

    override fun getActivityTitle(): String {
        return getString(R.string.cheque_Register)
    }

    override fun prepareShareData(data: SayadChequeRegisterReport, id: Long?) {
        // Unlike the transfer and give-back lists, nothing is added to detailIntent here.
        SayadChequeRegisterDataSource(this@SayadRegisterReportListActivity)
            .prepareDataForSelect(data)
    }

    override fun getSearch(report: SayadChequeRegisterReport): String {
        var result = ""
        // Parts are concatenated without separators; null date or time is left out, so the text
        // may be the description alone.
        result += getTransactionItemModelDescription(report)
        report.date?.let { date ->
            result += date
        }
        report.time?.let { time ->
            result += time
        }
        return result
    }

    override fun afterDeleteRecord(recordId: Int) {
        reportList?.removeIf { it.id.toInt() ==  recordId}
    }

    override fun setEmptyImageResource(): Int = R.drawable.cheque_register

    override fun getReportActivity(): Class<*> {
        return SayadChequeRegisterDetailPreviewActivity::class.java
    }

}
