/*
 * Lists saved cheque confirmation reports as rows, keeping only reports whose status string
 * matches the checked accepted or rejected radio and whose search text contains searchString.
 * setupForm shows the radio segment and ties its changes to refreshViewItemStates, and the radios
 * are read again each time rows are built. Row text, search text and the detail extra all come
 * from reportList. afterDeleteRecord trims reportList by the same Int-narrowed id given to each
 * row.
 */
package mobile.banking.activity

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mobile.banking.database.entity.sayad.PichakChequeConfirmReport
import mobile.banking.enums.ChequeConfirm
import mobile.banking.model.TransactionItemModel
import mobile.banking.util.Util
import mobile.banking.viewmodel.SayadConfirmReportViewModel

@AndroidEntryPoint(TransactionBaseActivity::class)
class SayadConfirmReportListActivity: Hilt_SayadConfirmReportListActivity<PichakChequeConfirmReport>()  {

    override fun getReportItems(): ArrayList<PichakChequeConfirmReport> {
        return reportList ?: ArrayList()
    }

    /**
     * The segment is shown and its listener attached only after the base setup has run.
     */
    override fun setupForm() {
        super.setupForm()
        binding.confirmChequeSegment.visibility = View.VISIBLE
        segmentClickListener()
    }

    private fun segmentClickListener() {
        // Both listener arguments are ignored: any change of checked radio just redraws, because
        // filteredItems reads isChecked at call time and no filter state is stored.
        binding.confirmChequeSegment.setOnCheckedChangeListener { _, _ ->
            refreshViewItemStates()
        }
    }

    override fun getTransactionItemModelList(): ArrayList<TransactionItemModel> {
        val list = ArrayList<TransactionItemModel>()
        // Rows come from filteredItems, not reportList. If neither radio is checked, or reportList
        // is null, the result is an empty list.
        filteredItems()?.let {
            for (report in it) {
                val search = getSearch(report)
                // An empty searchString admits every filtered report; otherwise the test is a
                // case-sensitive substring match on getSearch.
                if (searchString == "" || search.contains(searchString)) {
                    val description = getTransactionItemModelDescription(report)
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

    /**
     * A report whose status is neither compared value is dropped whichever radio is checked.
     */
    private fun filteredItems():List<PichakChequeConfirmReport>? {
        return reportList?.filter {
            (binding.confirmedRadio.isChecked &&
                    it.chequeStatusStr.equals(ChequeConfirm.Accepted.value)) ||

                    (binding.rejectedRadio.isChecked &&
                            it.chequeStatusStr.equals(ChequeConfirm.Rejected.value))
        }
    }


    override fun getTransactionItemModelDescription(report: PichakChequeConfirmReport): String {

        // Accepted and rejected statuses get their own prefix. A valid status that is neither, or
        // a status that does not parse, falls back to the activity title, so both fallback returns
        // give the same text.
        val parse = ChequeConfirm.parse(report.chequeStatusStr)
        if (Util.hasValidValue(parse?.value)) {
            if (parse?.value == ChequeConfirm.Accepted.value) {
                return (getString(R.string.cheque_Accept)
                        + " " + getString(R.string.sayad_report_item_title)
                        + " " + report.getSayadId())
            } else if (parse?.value == ChequeConfirm.Rejected.value) {
                return (getString(R.string.cheque_reject)
                        + " " + getString(R.string.sayad_report_item_title)
                        + " " + report.getSayadId())
            }
            return getActivityTitle() + " " + getString(R.string.sayad_report_item_title) + " " + report.getSayadId()
        } else {
            return getActivityTitle() + " " +
                    getString(R.string.sayad_report_item_title) + " " +
                    report.getSayadId()
        }
    }

    override fun setViewModel() {
        viewModel = ViewModelProvider(this).get(
            SayadConfirmReportViewModel::class.java
        )
    }

    override fun afterDeleteRecord(recordId: Int) {
        reportList?.removeIf { it.id.toInt() ==  recordId}
    }

    override fun getActivityTitle(): String {
        return getString(R.string.sayad_confirm_report_title)
    }

    /**
     * The data argument is unused; the record is looked up in reportList by id. A null id or no
     * match puts a null extra.
     */
    override fun prepareShareData(data: PichakChequeConfirmReport, id: Long?) {

        var chequeAcceptResponseModel: PichakChequeConfirmReport? = null
        reportList?.let {
            for (item in it) {
                if (id != null && item.id == id) {
                    chequeAcceptResponseModel = item
                    break
                }
            }
        }

        // The cast fails at runtime if the found report is not Parcelable.
        detailIntent.putExtra(
            "CHEQUE_ACCEPT_RESPONSE_MODEL", chequeAcceptResponseModel as Parcelable?
        )
    }

    override fun getSearch(report: PichakChequeConfirmReport): String {
        var result = ""
        // Parts are joined with no separator, so description X, date d and time t give "Xdt", and
        // a query can match across the join.
        result += getTransactionItemModelDescription(report)
        report.date?.let { date ->
            result += date
        }
        report.time?.let { time ->
            result += time
        }
        return result
    }

    override fun setEmptyImageResource(): Int = R.drawable.ic_sayad_confirm_empty

    override fun getReportActivity(): Class<*> {
        return PichakChequeConfirmActivity::class.java
    }

}
