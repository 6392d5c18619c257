/*
 * Shows a list of bounced cheques from a shared view model and switches between loading, empty,
 * list and error views as each response arrives. init starts a fetch unless the view model is
 * marked loaded, and liveDataObserver maps each Resource status to changeVisibility. On success it
 * builds a fresh adapter whose item callback opens the detail screen. Tapping an item sets
 * isLoaded, so coming back from the detail screen skips the refetch. onPause and onResume save and
 * restore the list's scroll position through a bundle kept in a field.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.FragmentListBouncedChequeBinding
import mobile.banking.adapter.BouncedChequeRecyclerAdapter
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.interfaces.IObjectCallback
import mobile.banking.rest.entity.Cheques
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.viewmodel.InquiryBouncedChequesViewModel

@AndroidEntryPoint(BaseFragment::class)
class ListBouncedChequeFragment(override var useSharedViewModel: Boolean = true)
    : Hilt_ListBouncedChequeFragment<InquiryBouncedChequesViewModel>(R.layout.fragment_list_bounced_cheque) {

    /**
     * Lives only as long as this fragment instance; it is filled in onPause and read in onResume.
     */
    private var mBundleRecyclerViewState: Bundle? = null
    lateinit var adapter: BouncedChequeRecyclerAdapter
    lateinit var binding: FragmentListBouncedChequeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(layoutId, container) as FragmentListBouncedChequeBinding
        return binding.root
    }

    override fun init(view: View) {
        // isLoaded is set only when an item is tapped, so a first visit, or a return where nothing
        // was tapped, fetches again.
        if (!viewModel.isLoaded)
            viewModel.getBouncedChequesList()
    }

    override fun setUpForm() {
        // Retrying from the loading layout always fetches, whatever isLoaded holds.
        binding.loadingTryLayout.setOnClickListener {
            viewModel.getBouncedChequesList()
        }
    }

    override fun liveDataObserver() {
        viewModel.getListBouncedChequeResponse().observe(this) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    changeVisibility(StateEnum.Loading)
                }
                Resource.Status.SUCCESS -> {
                    val cheques: ArrayList<Cheques>? = it.data?.cheques
                    // A null body, a null list and a list of zero cheques all lead to the empty
                    // view.
                    if (cheques.isNullOrEmpty()) {
                        changeVisibility(StateEnum.Empty)
                    } else {
                        changeVisibility(StateEnum.Success)
                        // Any callback call marks the data loaded, even when the item is not a
                        // Cheques and no navigation follows.
                        val callback = IObjectCallback {
                            viewModel.isLoaded = true
                            (it as? Cheques)?.let {
                                navigateToDetails(it)
                            }
                        }
                        // A new adapter and layout manager are made on every successful emission,
                        // so each one rebinds the whole list from the start.
                        val adapter = BouncedChequeRecyclerAdapter(
                            cheques,
                            callback,
                            requireActivity()
                        )
                        val mLayoutManager = LinearLayoutManager(requireContext())
                        binding.bouncedChequeRecycler.layoutManager = mLayoutManager
                        binding.bouncedChequeRecycler.adapter = adapter
                    }
                }
                Resource.Status.ERROR -> {
                    // Error code 12164 shows the server's message as-is in a long failure toast.
                    // Any other non-null error goes through showServerError with its code parsed
                    // into ServerErrorTypes. A null error shows no message.
                    if (it.error?.errorCode == 12164)
                        ToastUtil.showToast(
                            requireActivity(),
                            Toast.LENGTH_LONG,
                            it.error?.errorMessage,
                            ToastUtil.ToastType.Fail
                        )
                    else
                        it.error?.let { _it ->
                            showServerError(
                                getErrorResponseMessage(_it.errorMessage),
                                ServerErrorTypes.parseErrorCode(_it.errorCode)
                            )
                        }
                    // Reached by both branches, so the error layout is set whether or not a
                    // message was shown.
                    changeVisibility(StateEnum.Error)
                }
                else -> Unit
            }
        }
    }

    private fun navigateToDetails(model: Cheques) {
        // NavController throws when the action is not valid from the current destination. That
        // exception is logged here, so the tap simply does nothing.
        try {
            findNavController().navigate(ListBouncedChequeFragmentDirections.actionListBouncedChequeToDetailBouncedChequesFragment(
                model
            ))
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun changeVisibility(state: StateEnum) {
        try {
            // Loading and Error hide both the empty view and the list, Success shows only the list
            // and Empty shows only the empty view. Any other StateEnum value changes nothing.
            when (state) {
                StateEnum.Loading -> {
                    binding.loadingTryLayout.setState(StateEnum.Loading)
                    binding.emptyView.visibility = View.GONE
                    binding.bouncedChequeRecycler.visibility = View.GONE
                }
                StateEnum.Success -> {
                    binding.loadingTryLayout.setState(StateEnum.Success)
                    binding.emptyView.visibility = View.GONE
                    binding.bouncedChequeRecycler.visibility = View.VISIBLE
                }
                StateEnum.Empty -> {
                    binding.loadingTryLayout.setState(StateEnum.Empty)
                    binding.emptyView.visibility = View.VISIBLE
                    binding.bouncedChequeRecycler.visibility = View.GONE
                }
                StateEnum.Error -> {
                    binding.loadingTryLayout.setState(StateEnum.Error)
                    binding.emptyView.visibility = View.GONE
                    binding.bouncedChequeRecycler.visibility = View.GONE
                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
        // Sits outside the try, so the loading layout is made visible even when setting a state
        // threw.
        binding.loadingTryLayout.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The bundle is null until the first pause, so no restore happens on the first resume.
        if (mBundleRecyclerViewState != null) {
            val listState: Parcelable? = mBundleRecyclerViewState!!.getParcelable("LIST_STATE_KEY")
            binding.bouncedChequeRecycler.layoutManager?.onRestoreInstanceState(listState)
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause replaces the previous bundle. With no layout manager attached, a null state
        // is stored and later passed to restore.
        mBundleRecyclerViewState = Bundle()
        val listState: Parcelable? =
            binding.bouncedChequeRecycler.layoutManager?.onSaveInstanceState()
        mBundleRecyclerViewState?.putParcelable("LIST_STATE_KEY", listState)

    }
}
