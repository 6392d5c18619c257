/*
 * Shows the user's deposit-close requests as a list and lets them open a request's details, cancel
 * a request, filter the list or start a new request. Control runs through the view model:
 * `requestItem` carries the current filter, each emission leads to `getList`, and the
 * `listResponse` observer builds the adapter. Cancelling goes from a confirm dialog to
 * `doCancelRequestDepositClose`, and its observer fetches the list again when the cancel succeeds.
 * `changeVisibility` is the one place that switches the screen between loading, list, empty and
 * error views. The list's scroll position is saved in `onPause` and restored in `onResume`.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import mob.banking.android.R
import mob.banking.android.databinding.FragmentCloseDepositListBinding
import mobile.banking.activity.RequestToCloseDepositActivity
import mobile.banking.adapter.CloseDepositRecyclerAdapter
import mobile.banking.dialog.MessageBox
import mobile.banking.entity.CancelRequestDepositCloseEntity
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.rest.entity.DepositCloseResponseModel
import mobile.banking.rest.entity.GetDepositCloseListRequestEntity
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DepositCloseViewModel

/**
 * `useSharedViewModel` defaults to true and is handed to `BaseFragment`, which decides how the
 * view model is obtained.
 */
class CloseDepositListFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DepositCloseViewModel>(R.layout.fragment_close_deposit_list) {
    lateinit var mLayoutManager: LinearLayoutManager
    var request: GetDepositCloseListRequestEntity? = null
    /**
     * Built once when the fragment instance is created, so its date window runs from twelve months
     * before creation up to creation time. It covers the same span whenever it is used later.
     */
    val requestDefault =
        GetDepositCloseListRequestEntity(
            -1,
            -1,
            Utils.getDateBasedMonthWithDateFormat(-12, Utils.dateFormatDateTimeTimestamp),
            Utils.getDateBasedMonthWithDateFormat(0, Utils.dateFormatDateTimeTimestamp)
        )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `binding` is a lateinit field set only here, so every method that touches views must run
        // after `onCreateView`.
        binding = inflateLayout(layoutId, container) as FragmentCloseDepositListBinding
        return binding.root
    }

    override fun init(view: View) {
        try {
            // This flag is cleared when the user opens a request's details, so coming back from
            // the detail screen keeps the shown list without fetching it again.
            if (viewModel.isRequireToRefreshList) {
                changeVisibility(StateEnum.Loading)
                // When the view model is on the default request, the filter is reset to the
                // twelve-month window before fetching.
                if (viewModel.isUseDefaultRequest)
                    viewModel.setRequestItem(requestDefault)
                viewModel.getList(viewModel.requestItem.value)
            }
            // Tapping the loading/retry layout fetches again with whatever filter `requestItem`
            // holds at that moment.
            binding.loadingTryLayout.setOnClickListener {
                viewModel.getList(viewModel.requestItem.value)
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    override fun onBackPressed() {
        // The callback is tied to this fragment's lifecycle, and back finishes the whole host
        // activity instead of popping the navigation stack.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    override fun setUpForm() {
        // The add button lives in the host activity's binding. Because the cast is `as?`, no
        // listener is set when the host is some other activity.
        try {
            (activity as? RequestToCloseDepositActivity)?.binding?.imageViewAddDeposit?.setOnClickListener {
                // While this preference reads false, the explanation dialog is shown first. Its
                // button sets the flag to true, so later taps go straight to the new-request
                // screen.
                if (!PreferenceUtil.getBooleanValue("isFirstTimeAddDepositClose"))
                    showDialogAddCloseDeposit()
                else {
                    val action =
                        CloseDepositListFragmentDirections.actionDepositListToCloseDepositRequest()
                    findNavController().navigate(action)
                }
            }
            // Opens the filter screen. The list is reloaded only when `requestItem` emits a new
            // value.
            binding.buttonFilter.setOnClickListener {
                val action =
                    CloseDepositListFragmentDirections.actionCloseDepositListFragmentToCloseDepositFilterFragment()
                findNavController().navigate(action)
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun showDialogAddCloseDeposit() {
        try {
            val view = LayoutInflater.from(requireActivity())
                .inflate(R.layout.dialog_first_deposit_close, null)
            Util.setFont(view.findViewById<ViewGroup>(R.id.constraintRoot))
            // The dialog has only a neutral button, and that button both stores the flag and
            // navigates.
            Util.createAlertDialogBuilder(requireActivity())
                .setView(view)
                .setNeutralButton(getString(R.string.understood))
                { _, _ ->
                    PreferenceUtil.setBooleanValue(
                        "isFirstTimeAddDepositClose",
                        true
                    )
                    val action =
                        CloseDepositListFragmentDirections.actionDepositListToCloseDepositRequest()
                    findNavController().navigate(action)
                }.show()

        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    override fun liveDataObserver() {
        try {
            activity?.let {
                // Loading is shown before observing because registering on a LiveData that already
                // holds a value delivers it at once, which starts `getList`.
                changeVisibility(StateEnum.Loading)
                // The observer uses the activity as lifecycle owner, so it stays registered for
                // the activity's life rather than the fragment's. Every new filter value triggers
                // a fetch.
                viewModel.requestItem.observe(it) {
                    viewModel.getList(it)
                }
            }
            observeCancelRequest()
            observeListDepositCloseResponse()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun observeListDepositCloseResponse() {
        try {
            // The fragment is the lifecycle owner here, so responses stop arriving once the
            // fragment is destroyed.
            viewModel.listResponse.observe(this) {
                when (it.status) {
                    Resource.Status.LOADING -> changeVisibility(StateEnum.Loading)
                    Resource.Status.SUCCESS -> {
                        // One builder is made per successful load and shared by every item's
                        // cancel action in that list, so each confirmation reuses and reconfigures
                        // the same builder.
                        val alertDialog = Util.createAlertDialogBuilder(requireActivity())
                        val requests = it?.data?.requests
                        // A missing payload and a zero-length list are treated alike. Both show
                        // the empty view, whose text depends on whether the default filter is in
                        // use.
                        if (it == null || it.data == null || requests == null || requests.size <= 0) {
                            changeVisibility(StateEnum.Empty)
                        } else {
                            changeVisibility(StateEnum.Success)
                            // The first lambda handles a cancel tap on an item and the second
                            // handles an item tap. Both receive the item as `Any?` and cast it to
                            // `DepositCloseResponseModel`.
                            val adapter =
                                CloseDepositRecyclerAdapter(requests,
                                    { res -> showAlertConfirmCancelDepositClose(res, alertDialog) },
                                    { res ->
                                        val closeDepositModel = res as DepositCloseResponseModel
                                        val action =
                                            CloseDepositListFragmentDirections.actionListFragmentToDetailFragment(
                                                closeDepositModel
                                            )
                                        findNavController().navigate(action)
                                        // Cleared after navigating so that `init` skips the
                                        // refetch when the user returns.
                                        viewModel.isRequireToRefreshList = false
                                    },
                                    requireContext())
                            // A new layout manager is attached on every successful load.
                            // `onResume` restores scroll state into whichever manager is attached
                            // at that time.
                            mLayoutManager = LinearLayoutManager(requireContext())
                            binding.closeDepositListRv.layoutManager = mLayoutManager
                            binding.closeDepositListRv.adapter = adapter
                        }
                    }
                    Resource.Status.ERROR -> {
                        // Error code 12164 is shown as a long fail toast with the server's raw
                        // message. Any other code goes through `showServerError`, with its type
                        // parsed from the code.
                        if (it.error?.errorCode == 12164)
                            ToastUtil.showToast(
                                requireActivity(),
                                Toast.LENGTH_LONG,
                                it.error!!.errorMessage,
                                ToastUtil.ToastType.Fail
                            )
                        else {
                            // With a null error object nothing is shown to the user, but the
                            // screen still switches to the error state below.
                            it.error?.let { it1 ->
                                showServerError(
                                    getErrorResponseMessage(
                                        it1.errorMessage
                                    ), ServerErrorTypes.parseErrorCode(it1.errorCode)
                                )
                            }
                        }
                        // The error state is shown in both branches, which keeps the retry layout
                        // visible.
                        changeVisibility(StateEnum.Error)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }

    }

    private fun observeCancelRequest() {
        try {
            // Reports the result of `doCancelRequestDepositClose`, which is started from the
            // confirm dialog.
            viewModel.cancelRequest.observe(this) {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        changeVisibility(StateEnum.Loading)
                    }
                    Resource.Status.SUCCESS -> {
                        changeVisibility(StateEnum.Success)
                        // After a successful cancel the list is fetched again with the current
                        // filter. The `listResponse` observer then redraws it, starting from its
                        // loading state.
                        viewModel.getList(viewModel.requestItem.value)
                    }
                    Resource.Status.ERROR -> {
                        // Code 12164 is handled as in the list observer. Any other failure opens a
                        // dialog, and when the server gives no message it falls back to a generic
                        // server error text.
                        if (it?.error?.errorCode == 12164)
                            ToastUtil.showToast(
                                requireActivity(),
                                Toast.LENGTH_LONG,
                                it.error!!.errorMessage,
                                ToastUtil.ToastType.Fail
                            )
                        else {
                            val errorDialog = Util.createAlertDialogBuilder(requireActivity())
                                .setTitle(getString(R.string.error))
                                .setMessage(it?.error?.errorMessage ?: getString(R.string.server_error))
                                .setNeutralButton(getString(R.string.cmd_Ok)) { dialog, _ ->
                                    dialog?.dismiss()
                                }
                            errorDialog.show()
                        }
                        // After a failed cancel, the screen goes back to the list view instead of
                        // the error view, so the previously loaded items stay visible.
                        changeVisibility(StateEnum.Success)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * The item arrives untyped. A failed cast is caught and logged, and then no dialog appears.
     */
    private fun showAlertConfirmCancelDepositClose(res: Any?, alertDialog: MessageBox.Builder) {
        try {
            val closeDepositModel = res as DepositCloseResponseModel
            // The message is the format string filled in with the item's deposit number. The
            // negative button does nothing beyond closing the dialog.
            alertDialog.setTitle(getString(R.string.cancelRequestDepositClose))
                .setMessage(
                    String.format(
                        resources.getString(R.string.titleAlertCancelRequestDepositClose),
                        closeDepositModel.depositNumber
                    )
                )
                .setNegativeButton(getString(R.string.cmd_Cancel)) { _, _ -> }
                .setPositiveButton(
                    resources.getString(R.string.rejectRequestCloseDeposit)
                ) { _, _ ->
                    viewModel.doCancelRequestDepositClose(
                        CancelRequestDepositCloseEntity(
                            closeDepositModel.uniqueId.toString()
                        )
                    )
                }.create(false).show()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    /**
     * The filter button is hidden only while loading. The list shows only in the success state,
     * and the empty view only in the empty state.
     */
    private fun changeVisibility(state: StateEnum) {
        try {
            when (state) {
                StateEnum.Loading -> {
                    binding.buttonFilter.visibility = View.GONE
                    binding.loadingTryLayout.setState(StateEnum.Loading)
                    binding.emptyView.visibility = View.GONE
                    binding.closeDepositListRv.visibility = View.GONE
                }
                StateEnum.Success -> {
                    binding.buttonFilter.visibility = View.VISIBLE
                    binding.loadingTryLayout.setState(StateEnum.Success)
                    binding.emptyView.visibility = View.GONE
                    binding.closeDepositListRv.visibility = View.VISIBLE
                }
                StateEnum.Empty -> {
                    // `isUseDefaultRequest` picks the message: one text when no custom filter is
                    // in use, another when a filter produced no results.
                    if (viewModel.isUseDefaultRequest) {
                        binding.emptyView.getTextMessage()?.text =
                            getString(R.string.closeDeposit_list_empty)
                    } else {
                        binding.emptyView.getTextMessage()?.text =
                            getString(R.string.closeDeposit_list_empty2)
                    }
                    binding.buttonFilter.visibility = View.VISIBLE
                    binding.loadingTryLayout.setState(StateEnum.Empty)
                    binding.emptyView.visibility = View.VISIBLE
                    binding.closeDepositListRv.visibility = View.GONE
                }
                StateEnum.Error -> {
                    binding.buttonFilter.visibility = View.VISIBLE
                    binding.loadingTryLayout.setState(StateEnum.Error)
                    binding.emptyView.visibility = View.GONE
                    binding.closeDepositListRv.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
        // Runs after the try block, so the loading/retry layout is made visible in every state,
        // even if setting a state threw.
        binding.loadingTryLayout.visibility = View.VISIBLE
    }

    lateinit var binding: FragmentCloseDepositListBinding
    /**
     * Held only in this fragment instance, not in `savedInstanceState`, so the saved scroll
     * position is lost if the fragment is recreated.
     */
    var mBundleRecyclerViewState: Bundle? = null
    override fun onResume() {
        super.onResume()
        // Restore state
        if (mBundleRecyclerViewState != null) {
            // Restoring is skipped when nothing was saved yet or when the list has no layout
            // manager.
            val listState = mBundleRecyclerViewState!!.getParcelable<Parcelable>("LIST_STATE_KEY")
            binding.closeDepositListRv.layoutManager?.onRestoreInstanceState(listState)
        }
    }

    override fun onPause() {
        super.onPause()
        // Save state
        mBundleRecyclerViewState = Bundle()
        val listState: Parcelable? =
            binding.closeDepositListRv.layoutManager?.onSaveInstanceState()
        mBundleRecyclerViewState?.putParcelable("LIST_STATE_KEY", listState)
    }
}
