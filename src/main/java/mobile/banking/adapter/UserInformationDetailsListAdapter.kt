/*
 * Shows one card per user of the given list, each with four label-value rows: full name, national
 * number, mobile and address. The rows are looked up once per view holder, and on bind each row is
 * either filled and shown or hidden, as Util.hasValidValue decides for its value.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mob.banking.android.R
import mobile.banking.rest.entity.UserInfoModel
import mobile.banking.util.Util
import mobile.banking.view.ResponsiveTextRowComponent

/**
 * People of a promissory note (its guarantors): name, national number, mobile and address, a row each; a row with
 * no value is hidden.
 */
class UserInformationDetailsListAdapter(private val users: List<UserInfoModel>) :
    RecyclerView.Adapter<UserInformationDetailsListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fullName: ResponsiveTextRowComponent = view.findViewById(R.id.layoutFullName)
        val nationalCode: ResponsiveTextRowComponent = view.findViewById(R.id.layoutNationalCode)
        val phone: ResponsiveTextRowComponent = view.findViewById(R.id.layoutPhone)
        val address: ResponsiveTextRowComponent = view.findViewById(R.id.layoutAddress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_promissory_user_info_item, parent, false)
        // Util.setFont is applied once to the whole freshly inflated row tree, not on every bind.
        Util.setFont(view as ViewGroup)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        for ((row, value) in listOf(
            holder.fullName to user.fullName, holder.nationalCode to user.nationalNumber,
            holder.phone to user.cellphone, holder.address to user.address
        )) {
            // Visibility is set in both branches because a recycled holder may still show a row as
            // another user left it; for example, a user with no address hides the address row, and
            // the next user bound to the same holder must show it again.
            if (Util.hasValidValue(value)) {
                row.visibility = View.VISIBLE
                row.dataBinding.textViewValue.text = value
            } else
                row.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = users.size
}
