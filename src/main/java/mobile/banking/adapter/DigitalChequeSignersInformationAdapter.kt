/*
 * Shows the signers of a digital cheque in a ListAdapter. The host hands lists to submitList,
 * PERSON_DIFF matches old and new rows by idCode, and each row is built by inflatePersonRow and
 * filled in onBindViewHolder. The legal stamp line appears only when the adapter was made for the
 * Cashing type and the signer has a non-empty stamp. PERSON_DIFF and inflatePersonRow are internal
 * top-level members, so other adapters in the module can reuse the same row and matching rules.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import mob.banking.android.databinding.LayoutSayadPreviewReceiverRowBinding

import mobile.banking.enums.DigitalChequeSignersAdapterType
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.util.Util

/**
 * The signers of a digital cheque: name, identification type and code; in the cashing's preview
 * also the legal stamp a signer has.
 */
class DigitalChequeSignersInformationAdapter(
    private val type: DigitalChequeSignersAdapterType
) : ListAdapter<DigitalChequeGuarantorAndSignerNetworkModel, DigitalChequeSignersInformationAdapter.SignerViewHolder>(PERSON_DIFF) {

    class SignerViewHolder(val binding: LayoutSayadPreviewReceiverRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SignerViewHolder(inflatePersonRow(parent))

    override fun onBindViewHolder(holder: SignerViewHolder, position: Int) {
        val signer = getItem(position)
        with(holder.binding) {
            textName.text = signer.name
            // Falls back to the identification type name when the server sends no description.
            textIdTitle.text = signer.idTypeDescription ?: signer.idTypeName
            textIdCode.text = signer.idCode
            // For any type other than Cashing the stamp is forced to null, so a stamp in the data
            // is not shown there.
            val stamp = if (type == DigitalChequeSignersAdapterType.Cashing) signer.legalStamp else null
            textShahabId.text = stamp
            // GONE rather than INVISIBLE takes the empty line out of the layout. The visibility is
            // set on every bind because a recycled row may still show the previous signer's stamp.
            textShahabId.visibility = if (stamp.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

internal val PERSON_DIFF = object : DiffUtil.ItemCallback<DigitalChequeGuarantorAndSignerNetworkModel>() {
    // Two signers count as the same row when their idCode matches, so DiffUtil treats a changed
    // signer with the same idCode as one updated row.
    override fun areItemsTheSame(oldItem: DigitalChequeGuarantorAndSignerNetworkModel, newItem: DigitalChequeGuarantorAndSignerNetworkModel) =
        oldItem.idCode == newItem.idCode

    // Relies on the model's equals, so any changed field makes DiffUtil rebind the row.
    override fun areContentsTheSame(oldItem: DigitalChequeGuarantorAndSignerNetworkModel, newItem: DigitalChequeGuarantorAndSignerNetworkModel) =
        oldItem == newItem
}

/**
 * Inflates with attachToRoot false because RecyclerView attaches the row itself.
 */
internal fun inflatePersonRow(parent: ViewGroup): LayoutSayadPreviewReceiverRowBinding {
    val binding = LayoutSayadPreviewReceiverRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    Util.setFont(binding.root as ViewGroup)
    return binding
}
