/*
 * Lists the customer's digital cheque book requests in a RecyclerView. setData copies the given
 * list into the adapter's own items and redraws every row. Each row shows a status label styled by
 * DigitalChequeBookStatus.parse, the request code and its Persian date and time. Taps on the row
 * and on its cancel button go to two separate callbacks, each with the row's item.
 */
package mobile.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.databinding.ViewDigitalChequebookItemBinding
import mobile.banking.enums.DigitalChequeBookStatus
import mobile.banking.model.ReportDigitalChequeBookUiModel
import mobile.banking.util.Util

/**
 * The customer's digital cheque book requests: state, reference and date; a tapped row goes to
 * onItemClick, its cancel button to onCancelClicked.
 */
class ReportDigitalChequeBookRecyclerAdapter(
    private val context: Context,
    private val onCancelClicked: (ReportDigitalChequeBookUiModel) -> Unit,
    private val onItemClick: (ReportDigitalChequeBookUiModel) -> Unit
) : RecyclerView.Adapter<ReportDigitalChequeBookRecyclerAdapter.ChequeBookViewHolder>() {

    /**
     * Owned by the adapter; setData copies into it, so later adds or removes on the caller's list
     * do not show here.
     */
    private val items = ArrayList<ReportDigitalChequeBookUiModel>()

    class ChequeBookViewHolder(val binding: ViewDigitalChequebookItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ReportDigitalChequeBookUiModel>?) {
        // A null list just clears the rows, which gives an empty list rather than an error.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChequeBookViewHolder {
        // Inflates from the constructor's context rather than the parent's.
        val binding = ViewDigitalChequebookItemBinding.inflate(LayoutInflater.from(context), parent, false)
        Util.setFont(binding.root as ViewGroup)
        return ChequeBookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChequeBookViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // The style comes from the status code and the text from its description; a null
            // description shows empty text.
            statusTextView.statusStyle = DigitalChequeBookStatus.parse(item.status)
            statusTextView.text = item.statusDescription.orEmpty()
            requestCodeTextView.text = item.requestCode
            requestDateTextView.text = item.persianDateAndTime
            // Both listeners capture this bind's item, so a recycled holder reports the request it
            // now shows.
            cancelButton.setOnClickListener { onCancelClicked(item) }
            root.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size
}
