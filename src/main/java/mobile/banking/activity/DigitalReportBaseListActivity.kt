/*
 * Lists stored digital transfer receipts in a ListView. The subclass supplies the list, the detail
 * screen, the description text and the two delete operations. refreshList puts a new adapter over
 * reports and shows either the empty text or the delete-all button. A row's icon follows its
 * status string. Both deletions ask for confirmation first, and then call the subclass.
 */
package mobile.banking.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import mob.banking.android.R
import mobile.banking.database.entity.DigitalTransferReport

/**
 * The stored digital transfer receipts (reports), each described by getItemDescription; a tap opens
 * reportActivity with the receipt's id as "keyRecordId", a long tap deletes it, and "Delete all"
 * empties the store after a confirmation.
 */
abstract class DigitalReportBaseListActivity : GeneralActivity() {

    protected lateinit var listView: ListView
    protected lateinit var emptyView: TextView
    protected lateinit var deleteAllButton: Button

    abstract val reports: ArrayList<DigitalTransferReport>

    abstract val reportActivity: Class<*>

    abstract fun getItemDescription(report: DigitalTransferReport): String

    abstract fun deleteAll()

    abstract fun deleteReport(recId: Int)

    override fun initForm() {
        setContentView(R.layout.activity_report_list)
        listView = findViewById(R.id.reportListView)
        emptyView = findViewById(R.id.reportListEmpty)
        deleteAllButton = findViewById(R.id.deleteAllButton)
    }

    override fun setupForm() {
        super.setupForm()
        deleteAllButton.setOnClickListener(this)
        // The position indexes reports directly, so reports must keep the order the adapter shows.
        listView.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, reportActivity).putExtra("keyRecordId", reports[position].id))
        }
        // Returning true consumes the long tap, so no ordinary click follows it.
        listView.setOnItemLongClickListener { _, _, position, _ ->
            val report = reports[position]
            createAlertDialogBuilder().setMessage(getString(R.string.report_Alert8))
                .setPositiveButton(R.string.cmd_Ok) { _, _ -> deleteReport(report.id.toInt()) }
                .setNegativeButton(R.string.cmd_Cancel, null).show()
            true
        }
        refreshList()
    }

    override fun hasOkCommand(): Boolean = false

    protected fun refreshList() {
        listView.adapter = object : ArrayAdapter<DigitalTransferReport>(this, R.layout.view_report_list_item, reports) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is reused when given, and a new one is inflated otherwise.
                val row = convertView ?: layoutInflater.inflate(R.layout.view_report_list_item, parent, false)
                val report = reports[position]
                row.findViewById<TextView>(R.id.reportItemDescription).text = getItemDescription(report)
                // A missing date or time prints as empty. A null date with a time of "10:30" shows
                // " 10:30".
                row.findViewById<TextView>(R.id.reportItemDate).text = "${report.date ?: ""} ${report.time ?: ""}"
                // The status is matched as text. "DONE" and "UNCERTAIN" get their own icons, and
                // any other value, null included, gets the failure watermark.
                row.findViewById<ImageView>(R.id.reportItemIcon).setImageResource(
                    when (report.transferStatus) {
                        "DONE" -> R.drawable.success
                        "UNCERTAIN" -> R.drawable.report_waiting_watermark
                        else -> R.drawable.report_unsuccess_watermark
                    }
                )
                return row
            }
        }
        // The empty text and the delete-all button are shown in turn, so exactly one of them is
        // visible.
        emptyView.visibility = if (reports.isEmpty()) View.VISIBLE else View.GONE
        deleteAllButton.visibility = if (reports.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        // The base click handling runs first, then the delete-all check.
        super.onClick(v)
        if (v == deleteAllButton)
            // The confirmation text is the delete-all string with "?" appended.
            createAlertDialogBuilder().setMessage(getString(R.string.report_DeleteAll) + "?")
                .setPositiveButton(R.string.cmd_Ok) { _, _ -> deleteAll() }
                .setNegativeButton(R.string.cmd_Cancel, null).show()
    }
}
