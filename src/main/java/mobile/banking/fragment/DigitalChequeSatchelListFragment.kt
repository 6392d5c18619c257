/*
 * Shows a paged list of digital cheque satchels in a RecyclerView and switches the surrounding
 * loading, empty and error views from the adapter's load states. collectUiState starts in onCreate
 * and feeds each PagingData from the view model into the adapter, while collectFromViewModel
 * watches loadStateFlow. The refresh state drives changeVisibility, and an append error raises
 * setErrorData only while the view model's isErrorHasBeenShowed flag is false; Loading and
 * NotLoading reset that flag. Tapping the retry layout clears the paging source's static trace id
 * and refreshes, reaching the list bottom retries, and tapping an item opens its details screen.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeSatchelListBinding

import mobile.banking.adapter.DigitalChequeSatchelAdapter
import mobile.banking.enums.StateEnum
import mobile.banking.interfaces.OnItemClickedListener
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel
import mobile.banking.util.Log
import mobile.banking.viewmodel.DigitalChequeSatchelPagingSource
import mobile.banking.viewmodel.DigitalChequeSatchelViewModel

class DigitalChequeSatchelListFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeSatchelViewModel>(R.layout.fragment_digital_cheque_satchel_list),
    OnItemClickedListener<DigitalChequeSatchelModel> {

    /**
     * Assigned in onCreateView, so init, setUpForm and every other binding access must run after
     * it or lateinit throws.
     */
    private lateinit var binding: FragmentDigitalChequeSatchelListBinding

    /**
     * Lives as long as the fragment, not its view, because collectUiState submits pages to it from
     * onCreate before any view exists; this fragment is its click listener.
     */
    internal val chequeSatchelAdapter = DigitalChequeSatchelAdapter(this)

    override fun init(view: View) {
        binding.chequeRecyclerView.adapter = chequeSatchelAdapter
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The 10dp drawable replaces the default divider only when the resource resolves; a null
        // leaves the platform default.
        ResourcesCompat.getDrawable(
            binding.chequeRecyclerView.resources, R.drawable.recycler_divider_10dp, null
        )?.let { divider.setDrawable(it) }
        binding.chequeRecyclerView.addItemDecoration(divider)
        checkInternetConnection()
    }

    override fun setUpForm() {
        setRetryListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in the fragment's lifecycleScope rather than the view's, so the paging
        // collection starts once per fragment and is not restarted when the view is recreated.
        collectUiState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(R.layout.fragment_digital_cheque_satchel_list, container) as FragmentDigitalChequeSatchelListBinding
        // Added here because the binding only exists from this point on.
        setScrollListener()
        return binding.root
    }

    override fun liveDataObserver() {
        collectFromViewModel()
    }

    private fun setScrollListener() {
        binding.chequeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll-state change, so at the bottom retry() can be called more than
            // once per gesture.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Retry a failed page load once the list reaches its bottom
                if (!recyclerView.canScrollVertically(1)) {
                    chequeSatchelAdapter.retry()
                }
            }
        })
    }

    private fun collectFromViewModel() {
        try {
            lifecycleScope.launchWhenCreated {
                chequeSatchelAdapter.loadStateFlow.collect {
                    // Append covers loading further pages after the first; source reads the paging
                    // source's own state.
                    when (it.source.append) {
                        is LoadState.Loading -> {
                            mobile.banking.util.Log.d("pagingState", "loading")
                            viewModel.isErrorHasBeenShowed = false
                        }
                        is LoadState.NotLoading -> {
                            mobile.banking.util.Log.d("pagingState", "not loading")
                            viewModel.isErrorHasBeenShowed = false
                        }
                        is LoadState.Error -> {
                            mobile.banking.util.Log.d("pagingState", "error")
                            if (!viewModel.isErrorHasBeenShowed) {
                                viewModel.setErrorData()
                            }
                        }
                    }
                    // Refresh covers the first load and every refresh() call.
                    when (it.source.refresh) {
                        is LoadState.Loading -> {
                            mobile.banking.util.Log.d("pagingStateRefresh", "loading")
                            changeVisibility(StateEnum.Loading)
                        }
                        is LoadState.NotLoading -> {
                            mobile.banking.util.Log.d("pagingStateRefresh", "not loading")
                            // Checked when refresh settles: 0 items shows the empty view, and 12
                            // items show the list.
                            if (chequeSatchelAdapter.itemCount == 0) {
                                changeVisibility(StateEnum.Empty)
                            } else {
                                changeVisibility(StateEnum.Success)
                            }
                        }
                        is LoadState.Error -> {
                            mobile.banking.util.Log.d("pagingStateRefresh", "error")
                            changeVisibility(StateEnum.Error)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun setRetryListener() {
        binding.loadingTryLayout.setOnClickListener {
            // The refresh only happens when validate() returns true.
            if (validate()) {
                // A static field shared by paging sources; it is cleared first so the reloaded
                // source does not carry over the previous value.
                DigitalChequeSatchelPagingSource.requestTraceId = null
                chequeSatchelAdapter.refresh()
            }
        }
    }

    private fun goToNextStep(model: DigitalChequeSatchelModel) {
        findNavController().navigate(
            DigitalChequeSatchelListFragmentDirections.toDigitalChequeSatchelDetails(model)
        )
    }

    private fun collectUiState() {
        try {
            lifecycleScope.launch {
                // collectLatest cancels the pending submitData when a newer PagingData arrives,
                // since submitData suspends for the whole life of its generation.
                viewModel.getCheques().collectLatest { chequeSteckPage ->
                    chequeSatchelAdapter.submitData(chequeSteckPage)
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Keeps the retry layout visible in every state and passes the state to it; the list shows
     * only on Success and the empty view only on Empty.
     */
    fun changeVisibility(state: StateEnum) {
        binding.loadingTryLayout.visibility = View.VISIBLE
        when (state) {
            StateEnum.Loading -> {
                binding.loadingTryLayout.setState(StateEnum.Loading)
                binding.emptyView.visibility = View.GONE
                binding.chequeRecyclerView.visibility = View.GONE
            }
            StateEnum.Success -> {
                binding.loadingTryLayout.setState(StateEnum.Success)
                binding.emptyView.visibility = View.GONE
                binding.chequeRecyclerView.visibility = View.VISIBLE

            }
            StateEnum.Empty -> {
                binding.loadingTryLayout.setState(StateEnum.Empty)
                binding.emptyView.visibility = View.VISIBLE
                binding.chequeRecyclerView.visibility = View.GONE

            }
            StateEnum.Error -> {
                binding.loadingTryLayout.setState(StateEnum.Error)
                binding.emptyView.visibility = View.GONE
                binding.chequeRecyclerView.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Called by the adapter with the tapped row's model.
     */
    override fun onItemClicked(model: DigitalChequeSatchelModel) {
        goToNextStep(model = model)
    }

    private fun checkInternetConnection() {
        // Runs validate() for its side effects and ignores the Boolean it returns.
        validate()
    }
}
