/*
 * Shows the cheque agents fetched through PichakChequeConfirmViewModel and lets the user pick one.
 * onCreateView inflates the binding and casts the host activity before calling the base class.
 * init starts the fetch and wires the retry and close buttons. liveDataObserver maps each loading,
 * success or error emission onto changeVisibility, which keeps the shared loading layout, the
 * empty view and the list in step. Picking an agent stores it in viewModel.selectedAgent and
 * navigates up.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import mob.banking.android.R
import mob.banking.android.databinding.FragmentPichakChequeAgentsBinding

import mobile.banking.activity.PichakChequeConfirmActivity
import mobile.banking.adapter.PichakChequeAgentAdapter
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.PichakChequeConfirmViewModel

/**
 * The layout id passed to BaseFragment is the same one inflated in onCreateView.
 */
class PichakChequeAgentsFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<PichakChequeConfirmViewModel>(R.layout.fragment_pichak_cheque_agents) {

    lateinit var binding: FragmentPichakChequeAgentsBinding
    /**
     * Assigned by casting activity in onCreateView, so attaching this fragment to any other
     * activity type throws ClassCastException there.
     */
    lateinit var host: PichakChequeConfirmActivity

    override fun setUpForm() {
        with(host.binding.header) {
            activityTitleTextview.text = getString(R.string.cheque_Status_Inquiry_agent_title)
            closeImageView.visibility = View.VISIBLE
        }
    }

    override fun liveDataObserver() {
        with(viewModel.chequeBeneficiariesResponse) {
            observe(viewLifecycleOwner) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        changeVisibility(StateEnum.Loading)
                    }
                    Resource.Status.SUCCESS -> {
                        val agents = it.data?.chequeBeneficiaries
                        // A null list and an empty list both end in the Empty state; this check is
                        // what lets agents!! below never see null.
                        if (agents.isNullOrEmpty().not()) {
                            // Selecting an agent stores it and returns to the previous screen
                            val agentsAdapter = PichakChequeAgentAdapter {
                                viewModel.selectedAgent = it
                                findNavController().navigateUp()
                            }
                            // Each success emission builds a new adapter and layout manager,
                            // replacing whatever list was shown before.
                            binding.agentsListRv.run {
                                layoutManager = LinearLayoutManager(requireContext())
                                agentsAdapter.initList(agents!!)
                                adapter = agentsAdapter
                            }
                            changeVisibility(StateEnum.Success)
                        } else
                            changeVisibility(StateEnum.Empty)
                    }
                    Resource.Status.ERROR -> {
                        // The Error state is set even when it.error is null; in that case no
                        // server message is shown.
                        changeVisibility(StateEnum.Error)
                        it.error?.run {
                            // The qualified this is needed because inside run the receiver is the
                            // error object, not the fragment.
                            this@PichakChequeAgentsFragment.showServerError(
                                getErrorResponseMessage(errorMessage),
                                ServerErrorTypes.parseErrorCode(errorCode)
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_pichak_cheque_agents,
            container,
            false
        )
        // Applies the app font to the whole inflated view tree before it is returned.
        Util.setFont(binding.root as ViewGroup)
        host = activity as PichakChequeConfirmActivity

        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        getChequeBeneficiaries()
        // Retry repeats the same validate-then-fetch path as the first load.
        binding.loadingTryLayout.setOnClick {
            getChequeBeneficiaries()
        }
        // The close button lives in the activity's header, so this replaces any listener set on it
        // earlier.
        host.binding.header.closeImageView.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun getChequeBeneficiaries() {
        // When validate fails no request is sent and the Error state is shown at once, with no
        // server message.
        if (validate())
            viewModel.getChequeBeneficiaries()
        else
            changeVisibility(StateEnum.Error)
    }

    private fun changeVisibility(state: StateEnum) {
        // The loading layout receives every state, while the when below only toggles the empty
        // view and the list; other StateEnum values leave both unchanged.
        binding.loadingTryLayout.setState(state)
        when (state) {
            StateEnum.Loading -> {
                binding.emptyView.visibility = View.GONE
                binding.agentsListRv.visibility = View.GONE
            }
            StateEnum.Success -> {
                binding.emptyView.visibility = View.GONE
                binding.agentsListRv.visibility = View.VISIBLE
            }
            StateEnum.Empty -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.agentsListRv.visibility = View.GONE
            }
            StateEnum.Error -> {
                binding.emptyView.visibility = View.GONE
                binding.agentsListRv.visibility = View.GONE
            }
            else -> {}
        }
    }

}
