/*
 * Lists the customer's cheque agents in a RecyclerView. initList swaps in a new list and redraws
 * all rows, and each row shows the agent's full name and national code. Tapping a row passes that
 * agent to onAgentSelected. Until initList is called the list is empty.
 */
package mobile.banking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mob.banking.android.databinding.PichakChequeAgentItemBinding

import mobile.banking.rest.entity.sayyad.PichakChequeBeneficiariesEntity
import mobile.banking.util.Util

/**
 * The customer's agents for the cheque inquiry; a tapped agent goes to onAgentSelected.
 */
class PichakChequeAgentAdapter(
    private val onAgentSelected: (PichakChequeBeneficiariesEntity) -> Unit
) : RecyclerView.Adapter<PichakChequeAgentAdapter.AgentViewHolder>() {

    /**
     * Starts empty so getItemCount works before data arrives; initList replaces it rather than
     * appending.
     */
    private var agents: List<PichakChequeBeneficiariesEntity> = emptyList()

    class AgentViewHolder(val binding: PichakChequeAgentItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun initList(agents: List<PichakChequeBeneficiariesEntity>) {
        this.agents = agents
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder {
        val binding = PichakChequeAgentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        Util.setFont(binding.root as ViewGroup)
        return AgentViewHolder(binding)
    }

    override fun getItemCount() = agents.size

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        val agent = agents[position]
        with(holder.binding) {
            // The full name is the first name, one space, then the last name.
            textName.text = "${agent.firstName} ${agent.lastName}"
            textNationalCode.text = agent.nationalCode
            // The click lambda captures this bind's agent, so a recycled row reports the agent it
            // now shows.
            root.setOnClickListener { onAgentSelected(agent) }
        }
    }
}
