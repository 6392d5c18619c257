/*
 * Recycler adapter for the stored card transfer receipts. setData replaces the list. Each row
 * shows the amount, a destination taken from the first non-null of several fields, and a date.
 * isRowSelected switches taps from opening a receipt to toggling its selected flag. Only rows with
 * both the mode on and the flag set show a checked box.
 */
package mobile.banking.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.R
import mobile.banking.activity.CardTransferReportDBActivity
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.util.FarsiUtil
import mobile.banking.util.Util

/**
 * Rows of the stored card transfer receipts. A tap opens the receipt (or, in selection mode,
 * marks it), a long tap starts selection mode.
 */
class CardTransferReportAdapter(
    private val context: Context,
    private val onDelete: (CardTransferReportDomainEntity?) -> Unit,
    private val onOpen: (CardTransferReportDomainEntity) -> Unit,
    private val onMark: (CardTransferReportDomainEntity?) -> Unit,
) : RecyclerView.Adapter<CardTransferReportAdapter.Holder>() {

    /**
     * Public flag for selection mode. Nothing in this adapter sets it.
     */
    var isRowSelected = false
    private var reports: List<CardTransferReportDomainEntity> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.reportItemIcon)
        val description: TextView = view.findViewById(R.id.reportItemDescription)
        val date: TextView = view.findViewById(R.id.reportItemDate)
    }

    fun setData(list: List<CardTransferReportDomainEntity>) {
        reports = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = reports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.view_report_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val report = reports[position]
        // The first non-null field wins, in this order: card name, card number, IBAN name, IBAN,
        // deposit name, deposit number. If none is set, the destination is empty.
        val destination = report.destCardName ?: report.destinationCardNumber ?: report.destIbanName
            ?: report.destIban ?: report.destinationDepositName ?: report.destinationDepositNumber ?: ""
        holder.description.text = context.getString(R.string.report_Desc_Transfer_0) + " " +
                Util.getSeparatedValue(FarsiUtil.getFarsiNumber(report.amount)) + " " +
                context.getString(R.string.report_Desc_Transfer_1) + " " + destination
        // transactionDate is used when it exists, otherwise persianDate.
        holder.date.text = FarsiUtil.getFarsiNumber(report.transactionDate ?: report.persianDate)
        // A selected flag left on from an earlier selection still shows unchecked while selection
        // mode is off.
        holder.icon.setImageResource(if (isRowSelected && report.selected) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
        // INVISIBLE hides the box but keeps its space, so row text does not shift when the mode
        // changes.
        holder.icon.visibility = if (isRowSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            if (isRowSelected) {
                report.selected = !report.selected
                // Only the tapped row is redrawn, to update its check box.
                notifyItemChanged(holder.adapterPosition)
            } else {
                // onOpen runs before the receipt screen is started with the report id.
                onOpen(report)
                context.startActivity(Intent(context, CardTransferReportDBActivity::class.java).putExtra("keyReportId", report.reportId))
            }
        }
        holder.itemView.setOnLongClickListener {
            onMark(report)
            // Every row is redrawn, so a change of mode made inside onMark reaches all rows.
            notifyDataSetChanged()
            // Returning true consumes the long tap, so it does not also count as a click.
            true
        }
    }
}
