/*
 * Shows the user's promissory notes page by page through a PagingDataAdapter that the host feeds
 * with paging data. A load state listener added once in init reports true while the source appends
 * a further page and false otherwise. Rows show the note's id, its amount as currency, the due
 * date, state and role, and a tap hands the note to onItemClick. DIFF matches notes by
 * promissoryId and compares their contents with equals.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import mob.banking.android.databinding.PromissoryItemBinding

import mobile.banking.rest.entity.PromissoryInquiryModel
import mobile.banking.util.Utils

/**
 * My promissory notes, a page at a time. loadingStateChanged tells whether a further page is loading.
 */
class PromissoryListAdapter(
    private val onItemClick: (PromissoryInquiryModel) -> Unit,
    private val loadingStateChanged: (Boolean) -> Unit
) : PagingDataAdapter<PromissoryInquiryModel, PromissoryListAdapter.PromissoryViewHolder>(DIFF) {

    init {
        // Only the source's append state counts, so refresh or prepend loading reports false.
        addLoadStateListener { loadLoadStates ->
            loadingStateChanged(loadLoadStates.source.append is LoadState.Loading)
        }
    }

    class PromissoryViewHolder(val binding: PromissoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PromissoryViewHolder(PromissoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PromissoryViewHolder, position: Int) {
        /**
         * getItem gives null for a placeholder that is not loaded yet; such a row is left as it
         * is.
         */
        val item = getItem(position) ?: return
        with(holder.binding) {
            promissoryIdText.text = item.promissoryId
            // A null amount is passed to Utils.getCurrencyValue as null.
            amountText.text = Utils.getCurrencyValue(item.amount?.toString())
            dueDateText.text = item.dueDate
            // Prefers the readable description and falls back to the state value; the role below
            // works the same way.
            stateText.text = item.stateDescription ?: item.state
            roleText.text = item.roleDescription ?: item.role
            root.setOnClickListener { onItemClick(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PromissoryInquiryModel>() {
            override fun areItemsTheSame(oldItem: PromissoryInquiryModel, newItem: PromissoryInquiryModel) =
                oldItem.promissoryId == newItem.promissoryId

            override fun areContentsTheSame(oldItem: PromissoryInquiryModel, newItem: PromissoryInquiryModel) =
                oldItem == newItem
        }
    }
}
