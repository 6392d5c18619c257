/*
 * Shows the user's promissory items as a paged list and starts issuing a new one after a digital
 * certificate check. In onCreate, one coroutine feeds PagingData from the view model into the
 * adapter, and another watches the adapter's load states and switches between the loading, empty,
 * error and content views. The add button in the host activity's toolbar reads the stored
 * certificate and sends an inquiry. The response observer then either passes the inquiry id on
 * through the activity intent and moves to the amount screen, or opens a dialog that sends the
 * user to register a certificate. The host activity must be a RegisterPromissoryActivity, because
 * several calls cast to it.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.security.KeyStoreException
import java.security.cert.CertificateEncodingException

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import mob.banking.android.R
import mob.banking.android.databinding.FragmentRegisterPromissoryListBinding

import mobile.banking.activity.AuthenticationActivity
import mobile.banking.activity.DigitalCertificateActivity
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.adapter.PromissoryListAdapter
import mobile.banking.crypto.DigitalCertificateManager
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.PromissoryInquiryPurpose
import mobile.banking.enums.StateEnum
import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryInputEntity
import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryResponseModel
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.PromissoryViewModel

/**
 * useSharedViewModel is passed to BaseFragment as true unless the caller gives another value.
 */
class RegisterPromissoryListFragment(

    override var useSharedViewModel: Boolean = true,

    ) :
    BaseFragment<PromissoryViewModel>(R.layout.fragment_register_promissory_list) {

    /**
     * This is assigned only in onCreateView. The adapter callbacks, the load-state collector and
     * the scroll listener all read it, so none of them may run before the view has been inflated.
     */
    lateinit var binding: FragmentRegisterPromissoryListBinding

    // Ignores certificate inquiry responses until the user starts a new inquiry
    private var isFirstTime = true

    /**
     * Built when the fragment is constructed. An item click stores the item in the view model
     * before navigating to the details screen. loadingStateChanged toggles bottomProgress, and the
     * scroll listener checks that same visibility to decide whether to retry.
     */
    private val promissoryListAdapter = PromissoryListAdapter(
        onItemClick = { item ->
            this.viewModel.setSelectedPromissoryDetails(item)
            val direction =
                RegisterPromissoryListFragmentDirections.actionRegisterPromissoryListFragmentToRegisterPromissoryDetailsFragment()
            findNavController().navigate(direction)
        },
        loadingStateChanged = { isLoading ->
            binding.bottomProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
            Log.d("loadingStateChanged", isLoading.toString())
        }
    )


    private fun collectNewPage() {
        try {
            // collectLatest cancels a submitData that is still running when the view model emits
            // newer PagingData, so only the latest list is shown.
            lifecycleScope.launch {
                viewModel.getMyPromissoryInquiryList()
                    .collectLatest { pagingData ->
                        promissoryListAdapter.submitData(pagingData)
                }
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }


    /**
     * Handles the certificate inquiry started by the add button.
     */
    private val digitalCertificateResponseObserver =
        Observer<Resource<DigitalCertificateInquiryForPromissoryResponseModel>> {
            try {
                // LiveData hands its current value to a newly registered observer. While this flag
                // is true, such a replayed response is skipped, so an old result cannot navigate
                // or open a dialog again.
                if (isFirstTime)
                    return@Observer
                when (it.status) {
                    Resource.Status.LOADING -> {
                        AndroidUtil.showProgressDialog(
                            requireContext(),
                            getString(R.string.waitMessage)
                        )
                    }

                    Resource.Status.SUCCESS -> {
                        // The flag is reset as soon as a final result arrives, so later
                        // redeliveries are ignored until the next tap on the add button.
                        isFirstTime = true
                        AndroidUtil.dismissProgressDialog()
                        // The data is handled in these cases: with no inquiryId, an error is shown
                        // from the response message; with valid true, the flow moves on; with
                        // valid false, the expired-certificate dialog opens; with an inquiryId but
                        // valid null, nothing is shown.
                        it.data?.let { result ->

                            if (result.inquiryId != null) {

                                if (result.valid != null) {

                                    // The inquiry id goes into the host activity's intent extras
                                    // under "keyDigitalInquiryId", where later screens in the same
                                    // activity can read it.
                                    if (result.valid == true) {
                                        (requireActivity() as RegisterPromissoryActivity).intent.putExtra(
                                            "keyDigitalInquiryId", result.inquiryId
                                        )
                                        findNavController().navigate(R.id.action_registerPromissoryListFragment_to_registerPromissoryAmountFragment)
                                    } else
                                        showEmptyCertificateDialog(
                                            getString(R.string.digital_certificate_expired_title),
                                            getString(R.string.digital_certificate_expired_message)
                                        )
                                }
                            } else
                                showError(getErrorResponseMessage(it.message))
                        }
                    }

                    Resource.Status.ERROR -> {
                        isFirstTime=true
                        AndroidUtil.dismissProgressDialog()
                        // A null message falls back to the generic server error text.
                        showError(it.message ?: getString(R.string.server_error))
                    }
                    else -> {}
                }

            } catch (e: Exception) {
                Log.e(null, e.message, e)
            }
        }

    override fun liveDataObserver() {
        // Uses the fragment as the lifecycle owner, so delivery stops when the fragment is
        // destroyed.
        viewModel.digitalCertificateResponse.observe(this, digitalCertificateResponseObserver)
    }

    override fun setUpForm() {

    }

    /**
     * Both collectors start here, before the view exists, and run in the fragment's lifecycleScope
     * until the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collectNewPage()
        collectPagingState()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment machinery.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_register_promissory_list,
            container, false
        )

        // Makes the host activity's toolbar fit this screen: it sets the list title, hides the
        // share icon and shows the add icon.
        Util.setFont(binding.root as ViewGroup)

        (activity as RegisterPromissoryActivity).binding.activityTitleTextview.text = getString(R.string.promissory_list)

        (activity as RegisterPromissoryActivity).binding.imageSharePromissory.visibility = View.GONE
        (activity as RegisterPromissoryActivity).binding.imageAddPromissory.visibility = View.VISIBLE
        (activity as RegisterPromissoryActivity).binding.imageAddPromissory.setOnClickListener {
            // Without a network connection, no certificate is read and only a failure toast is
            // shown.
            if (Util.isNetworkAvailable(requireContext())) {
                try {
                    // The result is null when no certificate is stored (a dialog is already open)
                    // or when loading or conversion fails. An empty string is also skipped by the
                    // next check.
                    val certString = getStringCertificate() ?: return@setOnClickListener
                    if (certString.isNotEmpty()) {
                        // Cleared just before the request so the observer handles the LOADING,
                        // SUCCESS and ERROR updates of this inquiry.
                        isFirstTime=false
                        viewModel.digitalCertificateInquiry(
                            PromissoryInquiryPurpose.Issue.code,
                            DigitalCertificateInquiryForPromissoryInputEntity(
                                Util.getUniqueID(),
                                certString
                            )
                        )
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(this::class.simpleName, e.message)
                }
            } else {
                ToastUtil.showToast(
                    requireActivity(),
                    Toast.LENGTH_SHORT,
                    getString(R.string.alert_Internet1),
                    ToastUtil.ToastType.Fail
                )
            }
        }



        setScrollListener()

        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Connects the RecyclerView to the paging adapter. The retry control in loadingTryLayout
     * reloads the list through requestList.
     */
    override fun init(view: View) {

        binding.promissoryListRv.layoutManager = LinearLayoutManager(requireContext())
        binding.promissoryListRv.adapter = promissoryListAdapter

        binding.loadingTryLayout.setOnClick {
            requestList()
        }
    }

    /**
     * loadingTryLayout is always made visible and given the state. emptyView is shown only for
     * Empty, and content only for Success. For other StateEnum values, emptyView and content keep
     * their current visibility.
     */
    internal fun changeVisibility(state: StateEnum) {
        binding.loadingTryLayout.visibility = View.VISIBLE

        when (state) {
            StateEnum.Loading -> {
                binding.loadingTryLayout.setState(StateEnum.Loading)
                binding.emptyView.visibility = View.GONE
                binding.content.visibility = View.GONE
            }

            StateEnum.Success -> {
                binding.loadingTryLayout.setState(StateEnum.Success)
                binding.emptyView.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
            }

            StateEnum.Empty -> {
                binding.loadingTryLayout.setState(StateEnum.Empty)
                binding.emptyView.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
            }

            StateEnum.Error -> {
                binding.loadingTryLayout.setState(StateEnum.Error)
                binding.emptyView.visibility = View.GONE
                binding.content.visibility = View.GONE
            }

            else -> {}
        }
    }

    /*
        Returns the stored certificate as PEM Base64, or shows a dialog if none exists
     */
    private fun getStringCertificate(): String? {
        // There are four outcomes. A stored certificate that converts returns its PEM Base64 text.
        // A conversion result of null returns null with no dialog. A missing certificate opens the
        // not-exists dialog and returns null. A KeyStoreException or CertificateEncodingException
        // is logged and falls through to null, also with no dialog.
        try {
            DigitalCertificateManager.loadCertificate()
                ?.let {
                    return DigitalCertificateManager.convertCertificateToPEMBase64(it)
                        ?: return null
                }
                ?: run {
                    val message =
                        getString(R.string.digital_certificate_not_exists_message)
                    val title = getString(R.string.digital_certificate_not_exists_title)
                    showEmptyCertificateDialog(title, message)
                    return null
                }
        } catch (e: KeyStoreException) {
            Log.e(javaClass.simpleName, e.message)
        } catch (e: CertificateEncodingException) {
            Log.e(javaClass.simpleName, e.message)
        }

        return null
    }

    /**
     * The positive button goes to DigitalCertificateActivity when Utils reports the user is
     * authenticated for digital certificates, and to AuthenticationActivity otherwise. Either way
     * it then finishes the host activity, which ends the promissory flow. The negative button only
     * closes the dialog.
     */
    private fun showEmptyCertificateDialog(title: String, message: String) {
        try {
            MessageBox.Builder(requireContext())
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(getString(R.string.register)) { _, _ ->
                    if (Utils.isAuthenticatedForDigitalCertificate())
                        startActivity(setIntentFromResponse(DigitalCertificateActivity()))
                    else
                        startActivity(setIntentFromResponse(AuthenticationActivity()))

                    requireActivity().finish()
                }
                .setNegativeButton(getString(R.string.cmd_close)) { dialog, _ -> dialog.dismiss() }
                .create(false)
                .show()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message)
        }
    }

    private fun setIntentFromResponse(destination: Activity): Intent {
        // The activity instance is used only for its class. The Intent targets that class and
        // nothing else of the instance is used.
        return Intent(requireActivity(), destination::class.java)
    }

    /**
     * If validate passes, refresh reloads the list from its first page. The collector sees the
     * refresh Loading state and then maps the outcome to the views. If validate fails, the error
     * state is shown directly.
     */
    private fun requestList() {
        if (validate()) {
            promissoryListAdapter.refresh()
        } else
            changeVisibility(StateEnum.Error)
    }

    /**
     * Append and refresh states are handled separately. A failed page append only shows a toast
     * and leaves the current list in place. The refresh state drives which view is visible.
     */
    private fun collectPagingState() {

        lifecycleScope.launch {
            promissoryListAdapter.loadStateFlow.collect {

                when (it.source.append) {

                    is androidx.paging.LoadState.Loading -> {
                        Log.d("pagingState", "loading")
                    }

                    is androidx.paging.LoadState.NotLoading -> {
                        Log.d("pagingState", "not loading")
                    }

                    is androidx.paging.LoadState.Error -> {
                        Log.d("pagingState", "error")

                        ToastUtil.showToast(
                            requireActivity(),
                            Toast.LENGTH_SHORT,
                            getString(R.string.digital_cheque_cashing_satchel_toast_error),
                            ToastUtil.ToastType.Fail
                        )
                    }
                }

                when (it.source.refresh) {
                    is androidx.paging.LoadState.Loading -> {
                        Log.d("pagingStateRefresh", "loading")
                        changeVisibility(StateEnum.Loading)
                    }

                    is androidx.paging.LoadState.NotLoading -> {
                        Log.d("pagingStateRefresh", "not loading")
                        // For example, a refresh that finishes with zero items shows the empty
                        // view, and one that finishes with three items shows the content.
                        if (promissoryListAdapter.itemCount == 0)
                            changeVisibility(StateEnum.Empty)
                        else
                            changeVisibility(StateEnum.Success)
                    }

                    is androidx.paging.LoadState.Error -> {
                        Log.d("pagingStateRefresh", "error")
                        changeVisibility(StateEnum.Error)
                    }
                }
            }
        }
    }

    /**
     * Uses the scroll-state callback rather than every scroll offset, so the check runs when
     * scrolling starts, settles or is dragged.
     */
    private fun setScrollListener() {
        binding.promissoryListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A direction of 1 means downward, so this is true only once the list cannot
                // scroll any further toward its end.
                if (!recyclerView.canScrollVertically(1)) {
                    // User has scrolled to the bottom
                    if (binding.bottomProgress.visibility!=View.VISIBLE)
                    {
                        // Paging's retry reruns only loads that ended in an error, so at the
                        // bottom of a healthy list it has no effect. The bottomProgress check
                        // avoids retrying while a page is still loading.
                        promissoryListAdapter.retry()
                    }
                }
            }
        })
    }
}
