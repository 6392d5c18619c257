/*
 * Lists the digital cheque sheets handed to initList, which drops the old list and redraws
 * everything. Each row shows the sheet's Sayad number and its series and serial text, and a tap
 * passes that sheet to onClick. Util.setFont runs once per holder, when it is created, not on each
 * bind.
 */
package mobile.banking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.databinding.DigitalChequeSayadIdItemBinding
import mobile.banking.rest.entity.chakad.ChakadChequeInfoNetworkModel
import mobile.banking.util.Util

/**
 * The ready sheets of a deposit's digital cheque books: Sayad id and series/serial; a tapped sheet
 * goes to onClick.
 */
class DigitalChequeSayadIdBookAdapter(
    private val onClick: (ChakadChequeInfoNetworkModel) -> Unit
) : RecyclerView.Adapter<DigitalChequeSayadIdBookAdapter.SheetViewHolder>() {

    private val items = ArrayList<ChakadChequeInfoNetworkModel>()

    class SheetViewHolder(val binding: DigitalChequeSayadIdItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun initList(list: List<ChakadChequeInfoNetworkModel>) {
        items.clear()
        // The incoming items are copied into this adapter's own list, so later changes to the
        // caller's list do not reach it until initList is called again.
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetViewHolder {
        val binding = DigitalChequeSayadIdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        Util.setFont(binding.root as ViewGroup)
        return SheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SheetViewHolder, position: Int) {
        val sheet = items[position]
        holder.binding.sayadIdText.text = sheet.sayadNumber
        holder.binding.seriesSerialText.text = sheet.getSeriesAndSerial()
        holder.binding.root.setOnClickListener { onClick(sheet) }
    }

    override fun getItemCount(): Int = items.size
}
