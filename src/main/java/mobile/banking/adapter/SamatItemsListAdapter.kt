/*
 * Binds a read-only list of LoansInquiryModel entries to a RecyclerView through view binding.
 * onCreateViewHolder inflates one ViewSamatItemBinding per holder, and onBindViewHolder fills that
 * holder from the entry at the bound position.
 */
package mobile.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.databinding.ViewSamatItemBinding
import mobile.banking.rest.entity.LoansInquiryModel
import mobile.banking.util.DateUtil
import mobile.banking.util.SamatUtil
import mobile.banking.util.Utils

/**
 * The credit bureau's (Samat) obligations of the customer, one a row (kind, bank branch, original
 * amount, date); a tapped row is handed to onItemClick.
 */
class SamatItemsListAdapter(
    private val context: Context,
    private val items: List<LoansInquiryModel>,
    private val onItemClick: (Any) -> Unit
) : RecyclerView.Adapter<SamatItemsListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ViewSamatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // The server's description wins. The title is looked up from requestType only when
            // typeDescription is null, so an empty description is shown as it is.
            samatItemTitle.text = item.typeDescription ?: SamatUtil.getTitleOfType(context, item.requestType)
            samatItemBranch.text = item.shobeName
            samatItemAmount.text = Utils.getCurrencyValue(item.amOriginal)
            samatItemDate.text = DateUtil.getDateWithSlash(item.date)
            // The listener is set again on every bind so that a recycled holder does not keep the
            // previous entry's click. The callback receives the LoansInquiryModel, typed as Any.
            root.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ViewSamatItemBinding) : RecyclerView.ViewHolder(binding.root)
}
