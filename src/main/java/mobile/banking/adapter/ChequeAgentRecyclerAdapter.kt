/*
 * Shows a list of agent code strings in a RecyclerView. setData replaces the whole list and
 * redraws it, and each bound row wires its delete icon to the callback given at construction. The
 * adapter never removes a code itself: the callback owner has to call setData with the new list.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.databinding.ViewRowChequeAgentBinding

/**
 * The cheque agents' identify codes, one a row; the row's delete icon hands its code to onDelete.
 */
class ChequeAgentRecyclerAdapter(private val onDelete: (String) -> Unit) :
    RecyclerView.Adapter<ChequeAgentRecyclerAdapter.ViewHolder>() {

    private val agentCodes: ArrayList<String> = arrayListOf()

    fun setData(agentCodes: ArrayList<String>) {
        // The codes are copied in, so later changes to the caller's list do not show until setData
        // is called again.
        val codes = ArrayList(agentCodes)
        this.agentCodes.clear()
        this.agentCodes.addAll(codes)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ViewRowChequeAgentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val agentCode = agentCodes[position]
        holder.binding.textViewAgentCode.text = agentCode
        // The listener captures the code bound now, so a recycled row reports the code it
        // currently shows.
        holder.binding.imageViewDelete.setOnClickListener { onDelete(agentCode) }
    }

    override fun getItemCount(): Int = agentCodes.size

    class ViewHolder(val binding: ViewRowChequeAgentBinding) : RecyclerView.ViewHolder(binding.root)
}
