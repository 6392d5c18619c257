/*
 * Lists the endorsements of a promissory note in a RecyclerView from a fixed list given at
 * construction. Each row shows the issuer, the recipient and the endorsement date converted to the
 * Persian calendar. The list is read by position, and the adapter offers no way to replace it.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mob.banking.android.R
import mobile.banking.data.util.DateUtil
import mobile.banking.rest.entity.EndorsementInfoModel
import mobile.banking.util.Util

/**
 * The endorsements of a promissory note: who endorsed it to whom, and when.
 */
class EndorsementInfoAdapter(private val endorsements: List<EndorsementInfoModel>) :
    RecyclerView.Adapter<EndorsementInfoAdapter.ViewHolder>() {

    /**
     * Looks the three text views up once per holder, so binding does not search the view tree
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val issuer: TextView = view.findViewById(R.id.endorsement_issuer_text)
        val recipient: TextView = view.findViewById(R.id.endorsement_recipient_text)
        val date: TextView = view.findViewById(R.id.endorsement_date_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_endorsement_item, parent, false)
        Util.setFont(view as ViewGroup)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val endorsement = endorsements[position]
        // Shows the full name when present, otherwise issuerNN; the recipient line below follows
        // the same rule.
        holder.issuer.text = endorsement.issuerFullName ?: endorsement.issuerNN
        holder.recipient.text = endorsement.recipientFullName ?: endorsement.recipientNN
        // A null creation time leaves the date text empty instead of calling the converter; the
        // false argument goes to DateUtil as it is.
        holder.date.text = endorsement.creationDateTime?.let { DateUtil.convertGregorianDateFormatToPersianDate(it, false) }
    }

    override fun getItemCount(): Int = endorsements.size
}
