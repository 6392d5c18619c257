/*
 * Keeps the editable list of receivers for a digital cheque being issued. setItems loads a list
 * without calling onChange. addItem and the row delete button change the list, send the matching
 * insert or remove notice, and then pass a copy of the new list to onChange. Each row shows the
 * name, an id type label and the id code, with the Shahab id field always hidden.
 */
package mobile.banking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.databinding.LayoutSayadReceiverRowBinding
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.util.SayadUtil
import mobile.banking.util.Util

/**
 * The receivers of the digital cheque being issued, each with its delete button; every change of
 * the list goes to onChange.
 */
class DigitalChequeReceiverAdapter(
    private val onChange: (ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>) -> Unit
) : RecyclerView.Adapter<DigitalChequeReceiverAdapter.ReceiverViewHolder>() {

    private val items = ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>()

    class ReceiverViewHolder(val binding: LayoutSayadReceiverRowBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<DigitalChequeGuarantorAndSignerNetworkModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(receiver: DigitalChequeGuarantorAndSignerNetworkModel) {
        items.add(receiver)
        notifyItemInserted(items.size - 1)
        // A copy is passed so the callback owner cannot change the adapter's list behind its back.
        onChange(ArrayList(items))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder {
        val binding = LayoutSayadReceiverRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        Util.setFont(binding.root as ViewGroup)
        return ReceiverViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        val receiver = items[position]
        with(holder.binding) {
            textName.text = receiver.name
            textIdTitle.text = SayadUtil.getIdTypeValueText(root.context, receiver.idType?.toString())
            textIdCode.text = receiver.idCode
            textShahabId.visibility = View.GONE
            layoutDelete.setOnClickListener {
                // The position is read at click time, because earlier deletions shift rows and a
                // position captured at bind would be stale. NO_POSITION means the row is already
                // on its way out, so the tap is ignored.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                    onChange(ArrayList(items))
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
