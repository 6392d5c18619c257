/*
 * Lists saved cheque give-back reports as rows, filtered only by whether their search text
 * contains searchString. Every row has the same give-back prefix followed by the cheque's
 * getSayadId, and afterDeleteRecord trims reportList by the Int-narrowed id given to each row. On
 * selection, prepareShareData hands the report to SayadChequeGiveBackDataSource. It then puts the
 * inquiry response held by the shared SayadChequeTransferModel instance on detailIntent.
 */
package mobile.banking.activity

import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.dataSource.SayadChequeGiveBackDataSource
import mobile.banking.database.entity.sayad.SayadChequeGiveBackReport
import mobile.banking.model.TransactionItemModel
import mobile.banking.rest.entity.sayyad.SayadChequeTransferModel
import mobile.banking.viewmodel.SayadGivebackReportViewModel
import java.io.Serializable

@AndroidEntryPoint(TransactionBaseActivity::class)
class SayadGiveBackReportListActivity: Hilt_SayadGiveBackReportListActivity<SayadChequeGiveBackReport>() {

    override fun getReportItems(): ArrayList<SayadChequeGiveBackReport> {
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
                    // The Long id is narrowed with toInt, the same narrowing afterDeleteRecord
                    // uses when it compares ids.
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

    override fun getTransactionItemModelDescription(report: SayadChequeGiveBackReport): String {
        return (getString(R.string.cheque_GiveBack)
                + " " + getString(R.string.sayad_report_item_title)
                + " " + report.getSayadId())
    }

    override fun setViewModel() {
        viewModel = ViewModelProvider(this).get(
            SayadGivebackReportViewModel::class.java
        )
    }


    override fun getActivityTitle(): String {
        return getString(R.string.cheque_GiveBack)
    }

    override fun prepareShareData(data: SayadChequeGiveBackReport, id: Long?) {
        // prepareDataForSelect runs first, and the extra is read afterwards from the shared model,
        // not from data.
        SayadChequeGiveBackDataSource(this@SayadGiveBackReportListActivity)
            .prepareDataForSelect(data)
        // A null response becomes a null extra, and the cast fails at runtime if the held response
        // is not Serializable.
        detailIntent.putExtra(
            "inquiryResponse",
            SayadChequeTransferModel.getInstance().sayadChequeInquiryResponseModel as Serializable?
        )
    }

    override fun getSearch(report: SayadChequeGiveBackReport): String {
        var result = ""
        // Description, date and time are joined with no separator, so a query can match across the
        // boundary; null date or time is simply skipped.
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

    override fun setEmptyImageResource(): Int = R.drawable.ic_sayad_give_back

    override fun getReportActivity(): Class<*> {
        return SayadChequeGiveBackDetailPreviewActivity::class.java
    }
}
