/*
 * Shows a cheque's transfer chain, taken from navigation arguments, as a vertical list. The chain
 * response is flattened into three values: every customer across all chain entries, a role type
 * and description pair for each of those customers in the same order, and the national code. These
 * are handed together to TransferChainRecyclerAdapter. The observer and form hooks are empty, so
 * nothing here reacts to the view model. Back press closes the whole activity.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import mob.banking.android.R
import mob.banking.android.databinding.FragmentChequeTransferChainDetailBinding
import mobile.banking.adapter.TransferChainRecyclerAdapter
import mobile.banking.rest.entity.Customers
import mobile.banking.rest.entity.TransferChainResponseEntity
import mobile.banking.util.Log
import mobile.banking.viewmodel.TransferChainViewModel

class ChequeTransferChainDetailFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<TransferChainViewModel>(R.layout.fragment_cheque_transfer_chain_detail) {

    /**
     * Assigned in onCreateView, so it must run before init reads the recycler view.
     */
    private lateinit var binding: FragmentChequeTransferChainDetailBinding
    private lateinit var transferChainAdapter: TransferChainRecyclerAdapter

    private val args: ChequeTransferChainDetailFragmentArgs by navArgs()

    override fun liveDataObserver() {

    }

    override fun setUpForm() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cheque_transfer_chain_detail,
            container,
            false
        )
        return binding.root
    }

    override fun init(view: View) {
        // Any exception while building the list is logged and not rethrown; the recycler may then
        // have no adapter.
        try {
            // Initialize UI components
            val data = args.chainResponseModel
            // Holds (customers, role pairs, national code), with the first two lists
            // index-aligned.
            val allCustomers = getAllCustomerWithChainAndNationalCode(data)
            val recyclerView = binding.transferChainRecyclerView

            transferChainAdapter = TransferChainRecyclerAdapter(allCustomers)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = transferChainAdapter

        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message)
        }
    }

    /**
     * On any exception it falls back to two empty lists and an empty national code, so the adapter
     * can still be built.
     */
    private fun getAllCustomerWithChainAndNationalCode(chainResponse: TransferChainResponseEntity) = try {
            Triple(
                getCustomerList(chainResponse),
                getRoleTypePairList(chainResponse),
                chainResponse.nationalCode
            )

    } catch (e: Exception) {
        Log.e(javaClass.simpleName, e.message)
        Triple(
            ArrayList<Customers>(),
            ArrayList<Pair<Int?, String?>>(),
            ""
        )
    }

    /**
     * Order follows the chain entries, then the customers within each entry.
     */
    private fun getCustomerList(response: TransferChainResponseEntity): List<Customers> {
        val customerList = ArrayList<Customers>()

        response.chain.forEach { chain ->
            customerList.addAll(chain.customers)
        }
        return customerList
    }

    private fun getRoleTypePairList(response: TransferChainResponseEntity): List<Pair<Int?, String?>> {
        // One role type / description pair for each customer of each chain
        val pairList = ArrayList<Pair<Int?, String?>>()

        // Example: chain A with two customers and chain B with one gives [A, A, B], matching the
        // customer list index by index.
        response.chain.forEach { chain ->
            chain.customers.forEach { _ ->
                pairList.add(Pair(chain.roleType, chain.roleTypeDescription))
            }
        }
        return pairList
    }


    override fun onBackPressed() {
        // The callback is tied to viewLifecycleOwner and removed with the view. Back finishes the
        // activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }


}
