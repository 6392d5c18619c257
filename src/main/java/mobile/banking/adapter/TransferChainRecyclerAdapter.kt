package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.databinding.ViewChainItemBinding
import mobile.banking.rest.entity.Customers

/**
 * The people of a cheque's endorsement chain, in order: each with the role they had on the cheque
 * (from the role list of the same index). The one whose national code is the inquirer's is marked.
 */
class TransferChainRecyclerAdapter(
    private val data: Triple<List<Customers>, List<Pair<Int?, String?>>, String?>
) : RecyclerView.Adapter<TransferChainRecyclerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewChainItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewChainItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = data.first[position]
        holder.binding.textViewRole.text = data.second.getOrNull(position)?.second
        holder.binding.textViewName.text = customer.name
        holder.binding.textViewIdCode.text = customer.idCode
        holder.binding.imageViewSelf.visibility =
            if (customer.idCode != null && customer.idCode == data.third) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun getItemCount() = data.first.size
}
