/*
 * Recycler adapter for broker permissions. setData replaces the list and redraws all rows. Each
 * row shows one line joined from the permission's fields, and a tap passes that permission to the
 * lambda given to the constructor.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.R
import mobile.banking.rest.entity.Permissions

/**
 * The permissions the customer gave brokers: what, to which broker, on which deposit. A tap on a
 * row hands its permission to onItemClick.
 */
class BrokerPermissionsRecyclerAdapter(private val onItemClick: (Permissions) -> Unit) :
    RecyclerView.Adapter<BrokerPermissionsRecyclerAdapter.Holder>() {

    /**
     * Empty until setData is called, so the list shows no rows at first.
     */
    private var permissions: List<Permissions> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_title)
    }

    fun setData(list: List<Permissions>) {
        permissions = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = permissions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_broker_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val permission = permissions[position]
        // Null fields are dropped before joining. For example, description "Buy", broker null and
        // deposit "123" give "Buy - 123".
        holder.title.text = listOfNotNull(permission.permissionDescription, permission.brokerName, permission.depositNumber)
            .joinToString(" - ")
        holder.itemView.setOnClickListener { onItemClick(permission) }
    }
}
