/*
 * A read-only list of digital cheque receivers backed by ListAdapter, so items arrive through
 * submitList and are diffed with PERSON_DIFF. Each bind fills the name, id type text, id code and
 * Shahab id, hiding the Shahab field when it is empty.
 */
package mobile.banking.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import mob.banking.android.databinding.LayoutSayadPreviewReceiverRowBinding

import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel

/**
 * The receivers (holders) of a digital cheque: name, identification type and code, Shahab id.
 */
class DigitalChequeReceiverInformationAdapter :
    ListAdapter<DigitalChequeGuarantorAndSignerNetworkModel, DigitalChequeReceiverInformationAdapter.ReceiverViewHolder>(PERSON_DIFF) {

    class ReceiverViewHolder(val binding: LayoutSayadPreviewReceiverRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReceiverViewHolder(inflatePersonRow(parent))

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        val receiver = getItem(position)
        with(holder.binding) {
            textName.text = receiver.name
            // The id type description wins; the type name is shown only when the description is
            // null.
            textIdTitle.text = receiver.idTypeDescription ?: receiver.idTypeName
            textIdCode.text = receiver.idCode
            textShahabId.text = receiver.shahabId
            // Set on every bind so a reused holder does not keep a Shahab field shown for an
            // earlier receiver.
            textShahabId.visibility = if (receiver.shahabId.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
