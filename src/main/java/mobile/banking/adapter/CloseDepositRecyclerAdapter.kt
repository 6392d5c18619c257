/*
 * Lists deposit close requests in a RecyclerView. Each bind writes the deposit number and converts
 * the request time to a Jalali date. It maps the main state code both to a label from the
 * close_deposit_states array and to a status style, and shows the cancel button only for the
 * Registered code. Row taps and cancel taps pass the request to the callbacks given at
 * construction.
 */
package mobile.banking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.R
import mobile.banking.enums.CloseDepositStatus
import mobile.banking.rest.entity.DepositCloseResponseModel
import mobile.banking.util.Utils
import mobile.banking.view.StatusTextView

/**
 * The customer's requests to close a deposit: deposit, date and state. A tap on a row hands its
 * request to onItemClick; a request still registered can be cancelled (onCancelClick).
 */
class CloseDepositRecyclerAdapter(
    private val requests: List<DepositCloseResponseModel>,
    private val onCancelClick: (Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val context: Context
) : RecyclerView.Adapter<CloseDepositRecyclerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val depositNumber: TextView = view.findViewById(R.id.close_deposit_number)
        val date: TextView = view.findViewById(R.id.close_deposit_date)
        val status: StatusTextView = view.findViewById(R.id.close_deposit_status)
        val cancel: Button = view.findViewById(R.id.close_deposit_cancel)
    }

    override fun getItemCount() = requests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.view_close_deposit_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val request = requests[position]
        holder.depositNumber.text = request.depositNumber
        // A null request time leaves the date text empty.
        holder.date.text = request.requestTime?.let { Utils.convertGregorianToJalaliDate(it, true) }
        // The state code is used as an index into the string array; a code with no entry, such as
        // -1, shows the unknown-status text instead of throwing.
        holder.status.text = context.resources.getStringArray(R.array.close_deposit_states)
            .getOrElse(request.mainState) { context.getString(R.string.closeDepositStatusUnknown) }
        holder.status.statusStyle = CloseDepositStatus.parse(request.mainState)
        // Set both ways on each bind, because holders are reused across requests.
        holder.cancel.visibility =
            if (request.mainState == CloseDepositStatus.Registered.code) View.VISIBLE else View.GONE
        holder.cancel.setOnClickListener { onCancelClick(request) }
        holder.itemView.setOnClickListener { onItemClick(request) }
    }
}
