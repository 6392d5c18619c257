/*
 * Shows a deposit's digital cheque book requests and lets the user cancel one. Each fetch and
 * cancel goes to an offline or an online DigitalChequeViewModel call, chosen by
 * ChakadUtil.hasOfflineDigitalChequeBook(). The report live data drives four screen states
 * (loading, empty, success, error) through changeVisibility, and each success builds a new
 * adapter. An item's cancel button opens a confirm dialog, which calls the view model; the cancel
 * live data then closes the dialog, shows a toast and refetches the list. The deposit-number
 * header collapses and expands as the list scrolls, and the list position is saved in onPause and
 * restored in onResume.
 */
package mobile.banking.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mob.banking.android.R
import mob.banking.android.databinding.FragmentReportDigitalChequeBookListBinding
import mobile.banking.activity.GeneralActivity
import mobile.banking.adapter.ReportDigitalChequeBookRecyclerAdapter
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.model.ReportDigitalChequeBookUiModel
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.asUiModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.ChakadUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.animation.ExpandCollapseUtil
import mobile.banking.viewmodel.DigitalChequeViewModel

/**bellow class is for getting all digital cheque book reports and user can cancel a report*/
class ReportDigitalChequeBookListFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeViewModel>(R.layout.fragment_report_digital_cheque_book_list) {

    /**
     * Navigation arguments. reportRequest supplies depositNumber, which may be null and then hides
     * the header, and requestCode; the online report takes the whole request, while the offline
     * report takes these two fields.
     */
    private val requestReportListArgs: ReportDigitalChequeBookListFragmentArgs by navArgs()
    lateinit var binding: FragmentReportDigitalChequeBookListBinding
    /**
     * Holds layout manager state from onPause to onResume; it is null until the first pause, so
     * the first onResume restores nothing.
     */
    private var bundleRecyclerViewState: Bundle? = null
    /**
     * Kept so the cancel LOADING branch can close the confirm dialog, which stays open after OK
     * because of setStayOpenOnClickPositive(true).
     */
    private var cancelDialog: MessageBox? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's inflated view is cast to this layout's binding. Every other method
        // reads binding, so reading it before this runs throws
        // UninitializedPropertyAccessException.
        binding = (inflateLayout(
            layoutId, container
        ) as FragmentReportDigitalChequeBookListBinding)
        return binding.root
    }

    override fun setUpForm() {
        try {
            // onFetchReportSuccess makes the same null check before showing the header again, so a
            // request with no deposit number never gets it shown there.
            if (requestReportListArgs.reportRequest.depositNumber == null) {
                binding.depositNumberTextView.visibility = View.GONE
            } else {
                // The deposit number is put into the string resource with String.format.
                binding.depositNumberTextView.text =
                    getString(R.string.digitalChequeBook_showDepositNumber).format(
                        requestReportListArgs.reportRequest.depositNumber
                    )
            }
            // Tapping the loading/retry layout fetches the report again, choosing offline or
            // online by the same check used after a successful cancel.
            binding.loadingTryLayout.setOnClickListener {
                if (this.validate()) {
                    if (ChakadUtil.hasOfflineDigitalChequeBook()) {
                        viewModel.getOfflineDigitalChequeBookReport(
                            requestReportListArgs.reportRequest.depositNumber,
                            requestReportListArgs.reportRequest.requestCode
                        )
                    } else {
                        viewModel.getDigitalChequeBookReport(requestReportListArgs.reportRequest)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure here is only logged, so the header text and the retry click may be left
            // unset.
            Log.e(null, e.message)
        }
    }

    override fun liveDataObserver() {
        try {
            observeGetReportDigitalChequeBook()
            // Both observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added again for a new view.
            observeGetCancelIssueDigitalChequeBook()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun observeGetCancelIssueDigitalChequeBook() {
        viewModel.cancelIssueDigitalChequeBookLiveData.observe(viewLifecycleOwner,
            Observer {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        // The first status of a cancel closes the confirm dialog before the
                        // progress dialog appears.
                        cancelDialog?.dismiss()
                        AndroidUtil.showProgressDialog(
                            requireContext(),
                            getString(R.string.waitMessage)
                        )
                    }
                    Resource.Status.SUCCESS -> {
                        // Everything in this branch, including closing the progress dialog, runs
                        // only when validate() passes.
                        if (this.validate()) {
                            AndroidUtil.dismissProgressDialog()
                            ToastUtil.showToast(
                                requireActivity(),
                                Toast.LENGTH_LONG,
                                getString(R.string.digitalChequeBook_cancel_success_message)
                            )
                            // After a cancel, the list is fetched again from the same source,
                            // offline or online, so it is reloaded.
                            if (ChakadUtil.hasOfflineDigitalChequeBook()) {
                                viewModel.getOfflineDigitalChequeBookReport(
                                    requestReportListArgs.reportRequest.depositNumber,
                                    requestReportListArgs.reportRequest.requestCode
                                )
                            } else {
                                viewModel.getDigitalChequeBookReport(requestReportListArgs.reportRequest)
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        AndroidUtil.dismissProgressDialog()
                        // Error code 12164 goes to showNetworkError; any other code, or a null
                        // error, shows the message through getErrorResponseMessage.
                        when (it.error?.errorCode) {
                            12164 -> {
                                showNetworkError()
                            }
                            else -> {
                                showError(getErrorResponseMessage(it.message))
                            }
                        }
                    }
                }
            })
    }

    private fun observeGetReportDigitalChequeBook() {
        // Online report: the items come from searchChequeBookList mapped with asUiModel(). Null
        // data or a null list reaches onFetchReportSuccess as null and gives the empty state.
        viewModel.reportDigitalChequeBookLiveData.observe(viewLifecycleOwner,
            Observer {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        onReportLoading()
                    }
                    Resource.Status.SUCCESS -> {
                        onFetchReportSuccess(it.data?.searchChequeBookList?.asUiModel())
                    }
                    Resource.Status.ERROR -> {
                        onFetchReportError(it.error)
                    }
                }

            })
        // The offline report uses the same three handlers but maps reportList with
        // viewModel.depositNumber, the only read of that view model field in this file.
        viewModel.offlineReportDigitalChequeBookLiveData.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    onReportLoading()
                }
                Resource.Status.SUCCESS -> {
                    onFetchReportSuccess(it.data?.reportList?.asUiModel(viewModel.depositNumber))
                }
                Resource.Status.ERROR -> {
                    onFetchReportError(it.error)
                }
            }
        })
    }

    private fun onReportLoading() {
        changeVisibility(StateEnum.Loading)
        // The header is hidden while loading; success shows it again when a deposit number exists,
        // and error keeps it hidden.
        binding.depositNumberTextView.visibility = View.GONE
    }

    private fun onFetchReportSuccess(posItems: List<ReportDigitalChequeBookUiModel>?) {
        try {
            // Null and empty lists are treated alike: zero items gives the Empty state and no
            // adapter is built.
            if (posItems.isNullOrEmpty())
                changeVisibility(StateEnum.Empty)
            else {
                if (requestReportListArgs.reportRequest.depositNumber != null)
                    binding.depositNumberTextView.visibility = View.VISIBLE
                changeVisibility(StateEnum.Success)
                // A new adapter and a new scroll listener are installed on every successful fetch,
                // including the refetch after a cancel.
                setupRecyclerAdapter(posItems)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun onFetchReportError(errorResponseMessage: ErrorResponseMessage?) {
        try {
            changeVisibility(StateEnum.Error)
            // With a null error the screen still switches to the Error state, but no server
            // message is shown.
            errorResponseMessage?.let {
                showServerError(
                    getErrorResponseMessage(it.errorMessage),
                    ServerErrorTypes.parseErrorCode(it.errorCode)
                )
            }
            binding.depositNumberTextView.visibility = View.GONE
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun setupRecyclerAdapter(model: List<ReportDigitalChequeBookUiModel>?) {
        // When the fragment has no context the adapter is null, so setData is skipped and the
        // recycler gets a null adapter.
        val adapter = context?.let {
            ReportDigitalChequeBookRecyclerAdapter(
                it, onCancelClicked = { searchChequeBookList ->
                    showCancelDigitalChequeBookDialog {
                        if (ChakadUtil.hasOfflineDigitalChequeBook()) {
                            viewModel.cancelOfflineIssueDigitalChequeBook(searchChequeBookList.uniqueNumber)
                        } else {
                            viewModel.cancelIssueDigitalChequeBook(searchChequeBookList.requestCode)
                        }
                    }
                }, onItemClick = { detailModel ->
                    val direction = ReportDigitalChequeBookListFragmentDirections
                        .actionChequeBookListToDetailChequeBookFragment(detailModel)
                    findNavController().navigate(direction)
                })
        }
        adapter?.setData(model)
        setupRecyclerView(adapter)

    }

    private fun setupRecyclerView(adapter: ReportDigitalChequeBookRecyclerAdapter?) {
        // Captured by the listener below. It is true only while the user is dragging, so collapse
        // and expand run only during fling, settle or scrolls started by code.
        var isDraggingStateScroll = false
        // Old listeners are cleared first, because this runs on every successful fetch and they
        // would otherwise pile up.
        binding.chequeBookRecyclerView.clearOnScrollListeners()
        binding.chequeBookRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy (scrolling down) collapses a visible header with argument 75. Any
                // other dy, zero included, expands a hidden header with argument 300. The
                // visibility checks keep a gone header from being collapsed and a visible one from
                // being expanded.
                if (dy > 0) {
                    if (isDraggingStateScroll.not() && binding.depositNumberTextView.visibility == View.VISIBLE) {
                        ExpandCollapseUtil.collapse(binding.depositNumberTextView, 75)
                    }
                } else {
                    if (isDraggingStateScroll.not() && binding.depositNumberTextView.visibility == View.GONE) {
                        ExpandCollapseUtil.expand(binding.depositNumberTextView, 300)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than dragging, whether idle or settling, clears the flag.
                isDraggingStateScroll = newState == RecyclerView.SCROLL_STATE_DRAGGING
            }
        })
        binding.chequeBookRecyclerView.adapter = adapter
        // The layout manager takes its context from GeneralActivity.lastActivity, not from this
        // fragment. A new manager replaces the old one on every success.
        binding.chequeBookRecyclerView.layoutManager =
            LinearLayoutManager(GeneralActivity.lastActivity as Context)
    }

    private fun changeVisibility(state: StateEnum) {
        try {
            // loadingTryLayout is visible in every state; its setState and the emptyView/recycler
            // pair decide what shows. Only Success shows the list, and only Empty shows emptyView.
            binding.loadingTryLayout.visibility = View.VISIBLE
            when (state) {

                StateEnum.Success -> {
                    binding.loadingTryLayout.setState(StateEnum.Success)
                    binding.emptyView.visibility = View.GONE
                    binding.chequeBookRecyclerView.visibility = View.VISIBLE
                }
                StateEnum.Empty -> {
                    // textMessage is read through a safe call, so the message is skipped when it
                    // is null.
                    binding.emptyView.textMessage?.text =
                        getString(R.string.digitalChequeBook_doesNotExist)

                    binding.loadingTryLayout.setState(StateEnum.Empty)
                    binding.emptyView.visibility = View.VISIBLE
                    binding.chequeBookRecyclerView.visibility = View.GONE
                }
                StateEnum.Loading -> {
                    binding.loadingTryLayout.setState(StateEnum.Loading)
                    binding.emptyView.visibility = View.GONE
                    binding.chequeBookRecyclerView.visibility = View.GONE
                }
                StateEnum.Error -> {
                    binding.loadingTryLayout.setState(StateEnum.Error)
                    binding.emptyView.visibility = View.GONE
                    binding.chequeBookRecyclerView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun showCancelDigitalChequeBookDialog(onPositiveButtonClicked: () -> Unit) {
        try {
            // With setCancelable(false) and the positive button staying open, the dialog closes
            // only through the Cancel button or the LOADING branch of
            // observeGetCancelIssueDigitalChequeBook.
            cancelDialog = Util.createAlertDialogBuilder(
                requireActivity()
            ).setTitle(getString(R.string.digitalChequeBook_requestCancel))
                .setTitleColor(R.color.colorAccept)
                .setMessage(getString(R.string.digitalChequeBook_areYouSureCancelDigitalChequeBook))
                .setIcon(R.drawable.ic_digital_cheque_book)
                .setStayOpenOnClickPositive(true)
                .setNegativeButton(
                    getString(R.string.cmd_Cancel)
                ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                .setPositiveButton(
                    getString(R.string.cmd_Ok)
                ) { _: DialogInterface?, _: Int ->
                    onPositiveButtonClicked()
                }.setCancelable(false)
                .show()
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }



    override fun onResume() {
        super.onResume()


        // restore RecyclerView state
        if (bundleRecyclerViewState != null) {
            // Uses the same key as onPause. The state goes into whatever layout manager is in
            // place when the fragment resumes; with no manager, the call is skipped.
            val listState: Parcelable? =
                bundleRecyclerViewState?.getParcelable("LIST_STATE_KEY")
            binding.chequeBookRecyclerView.layoutManager?.onRestoreInstanceState(listState)
        }
    }

    override fun onPause() {
        super.onPause()

        // save RecyclerView state
        bundleRecyclerViewState = Bundle()
        // A new Bundle is made on each pause. Before the first success there is no layout manager,
        // so a null state is stored and later restored.
        val listState =
            binding.chequeBookRecyclerView.layoutManager?.onSaveInstanceState()
        bundleRecyclerViewState?.putParcelable("LIST_STATE_KEY", listState)
    }

    /**
     * Left empty; form setup happens in setUpForm and liveDataObserver.
     */
    override fun init(view: View) {
    }
}
