/*
 * Lists saved cheque transfer reports as rows, kept when their search text contains searchString.
 * Every row has the transfer prefix and the cheque's getSayadId. afterDeleteRecord prunes
 * reportList with the same Int-narrowed id the rows carry. On selection, prepareShareData passes
 * the report to SayadChequeTransferDataSource and then puts on detailIntent the inquiry response
 * held by the shared SayadChequeTransferModel instance.
 */
package mobile.banking.activity

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.dataSource.SayadChequeTransferDataSource
import mobile.banking.database.entity.sayad.SayadChequeTransferReport
import mobile.banking.model.TransactionItemModel
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel
import mobile.banking.viewmodel.SayadTransferReportViewModel
import java.io.Serializable

@AndroidEntryPoint(TransactionBaseActivity::class)
class SayadTransferReportListActivity: Hilt_SayadTransferReportListActivity<SayadChequeTransferReport>() {


    override fun getReportItems(): ArrayList<SayadChequeTransferReport> {
        return reportList ?: ArrayList()
    }

    override fun getTransactionItemModelList(): ArrayList<TransactionItemModel> {
        val list = ArrayList<TransactionItemModel>()
        // A null reportList yields an empty list, and an empty searchString admits every report.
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

    override fun getTransactionItemModelDescription(report: SayadChequeTransferReport): String {
        return (getString(R.string.cheque_Transfer)
                + " " + getString(R.string.sayad_report_item_title)
                + " " + report.getSayadId())
    }

    override fun setViewModel() {
        viewModel = ViewModelProvider(this).get(
            SayadTransferReportViewModel::class.java
        )
    }


    override fun getActivityTitle(): String {
        return getString(R.string.cheque_Transfer)
    }

    override fun prepareShareData(data: SayadChequeTransferReport, id: Long?) {
        // prepareDataForSelect runs before the extra is read, and the extra comes from the shared
        // model instance rather than from data.
        SayadChequeTransferDataSource(this@SayadTransferReportListActivity)
            .prepareDataForSelect(data)
        // A null response goes in as a null extra; a non-null one that is not Serializable fails
        // the cast at runtime.
        detailIntent.putExtra(
            "inquiryResponse",
            SayadChequeTransferModel.getInstance().sayadChequeInquiryResponseModel as Serializable?
        )
    }

    override fun getSearch(report: SayadChequeTransferReport): String {
        var result = ""
        // Description, date and time are joined with no separator, so a query can match across the
        // boundary; null parts are skipped.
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

    override fun setEmptyImageResource(): Int = R.drawable.ic_sayad_transfer_empty

    override fun getReportActivity(): Class<*> {
        return SayadChequeTransferDetailPreviewActivity::class.java
    }

}
