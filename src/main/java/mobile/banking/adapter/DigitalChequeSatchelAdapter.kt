/*
 * Shows the satchel's digital cheques from a paging source. PagingDataAdapter loads the pages and
 * uses DIFF to match old and new rows. Each bind shows the Sayad id, the amount as a currency
 * value, the due date and the status, and a tap hands the cheque to the listener.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import mob.banking.android.databinding.ViewDigitalChequeSatchelItemBinding

import mobile.banking.interfaces.OnItemClickedListener
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel
import mobile.banking.util.Util
import mobile.banking.util.Utils

/**
 * The digital cheques of the satchel, a page at a time; a tapped cheque goes to the listener.
 */
class DigitalChequeSatchelAdapter(
    private val listener: OnItemClickedListener<DigitalChequeSatchelModel>
) : PagingDataAdapter<DigitalChequeSatchelModel, DigitalChequeSatchelAdapter.SatchelViewHolder>(DIFF) {

    class SatchelViewHolder(val binding: ViewDigitalChequeSatchelItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SatchelViewHolder {
        val binding = ViewDigitalChequeSatchelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        Util.setFont(binding.root as ViewGroup)
        return SatchelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SatchelViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; the holder is then left
        // as it was until the real item is bound.
        val item = getItem(position) ?: return
        with(holder.binding) {
            textSayadId.text = item.sayadId
            textAmount.text = Utils.getCurrencyValue(item.amount)
            textDueDate.text = item.dueDate
            textStatus.text = item.chequeStatusDescription
            root.setOnClickListener { listener.onItemClicked(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DigitalChequeSatchelModel>() {
            // Rows are matched by Sayad id, so a cheque keeps its row across refreshes.
            override fun areItemsTheSame(oldItem: DigitalChequeSatchelModel, newItem: DigitalChequeSatchelModel) =
                oldItem.sayadId == newItem.sayadId

            override fun areContentsTheSame(oldItem: DigitalChequeSatchelModel, newItem: DigitalChequeSatchelModel) =
                oldItem == newItem
        }
    }
}
