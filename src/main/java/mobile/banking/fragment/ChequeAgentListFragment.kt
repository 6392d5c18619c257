/*
 * Shows the cheque agent national codes returned by the view model as a searchable list, and lets
 * the user add agents or delete one after confirming. Two LiveData observers drive the screen: the
 * list response fills the shared companion list and switches between loading, success, empty and
 * error layouts, while the delete response controls a progress dialog and refreshes the adapter.
 * The view model's isFirstTime flag gates network requests, so a retry only fetches again after an
 * error or before the first success. Typing in the digit-only search field refilters the shared
 * list on every change.
 */
package mobile.banking.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import mob.banking.android.R
import mob.banking.android.databinding.FragmentChequeAgentListBinding
import mob.banking.android.databinding.ViewHeaderWithBackBinding
import mobile.banking.activity.ChequeAgentActivity
import mobile.banking.adapter.ChequeAgentRecyclerAdapter
import mobile.banking.dialog.AddChequeAgentBottomSheetDialog
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.rest.entity.BeneficiaryAgentsResponseEntity
import mobile.banking.rest.entity.DeleteAgentsRequestEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils.setOneTimeClickListener
import mobile.banking.viewmodel.ChequeAgentViewModel

@AndroidEntryPoint(BaseFragment::class)
class ChequeAgentListFragment(override var useSharedViewModel: Boolean = true) :
    Hilt_ChequeAgentListFragment<ChequeAgentViewModel>(R.layout.fragment_cheque_agent_list),
    TextWatcher {

    /**
     * Assigned in onCreateView and read by init, so it must exist before init runs.
     */
    private lateinit var binding: FragmentChequeAgentListBinding
    /**
     * Replaced with a new instance on each setupRecyclerView call, and read by searchAgent and the
     * delete observer.
     */
    private lateinit var adapter: ChequeAgentRecyclerAdapter
    private lateinit var searchEditText: EditText
    companion object {
        /**
         * Lives in the companion object, so every instance of this fragment shares it and it keeps
         * its contents across instances. The add dialog callback and the delete observer both
         * rebuild the list from it.
         */
        var identifyCodeList: ArrayList<String> = arrayListOf()
    }

    /**
     * Reassigned to a fresh list on every search, so the clear call before it only empties the
     * previous result.
     */
    private var filterList: ArrayList<String> = arrayListOf()
    private var toolbar: ViewHeaderWithBackBinding? = null
    /**
     * Kept so the delete observer can close the confirmation when the request starts, because that
     * dialog stays open after its positive button is pressed.
     */
    private var deleteDialog: MessageBox? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is cast to the generated binding type, which ties this fragment to
        // fragment_cheque_agent_list.
        binding = inflateLayout(layoutId, container) as FragmentChequeAgentListBinding
        return binding.root
    }

    override fun init(view: View) {
        searchEditText = binding.searchLayout.editTextSearch
        searchEditText.addTextChangedListener(this)
    }

    /**
     * Fetches only while viewModel.isFirstTime is true, and clears the shared list first so a
     * reload does not append duplicates. With no network it shows a failure toast and the error
     * layout instead.
     */
    private fun requestAgentList() {
        try {
            if (viewModel.isFirstTime) {
                identifyCodeList.clear()
                if (Util.isNetworkAvailable(requireActivity()))
                    viewModel.requestBeneficiaryAgents()
                else {
                    ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail)
                    changeVisibility(StateEnum.Error)
                }
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    override fun setUpForm() {
        try {
            setupToolbar()
            setupSearchEditText()
            // The retry action goes through the same isFirstTime check, which is reset to true
            // after an error.
            binding.loadingTryLayout.setOnClick(View.OnClickListener {
                requestAgentList()
            })
            binding.buttonAddAgent.setOneTimeClickListener {
                openAddAgentDialog()
            }
            requestAgentList()
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    private fun setupSearchEditText() {
        // Opens a numeric keyboard, while the key listener accepts only the ten digits, so decimal
        // points and signs cannot be entered. The length filter caps the query at 13 characters.
        searchEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        searchEditText.keyListener = DigitsKeyListener.getInstance("0123456789")
        searchEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
    }

    private fun setupToolbar() {
        try {
            // The toolbar belongs to the host activity. If the host is not a ChequeAgentActivity,
            // the cast throws, the exception is logged and toolbar stays null, so every later
            // toolbar?. call does nothing.
            toolbar = (activity as ChequeAgentActivity).binding.agentToolbar
            toolbar?.let { toolbar ->
                toolbar.rightImageView.visibility = View.VISIBLE
                toolbar.rightImageView.setImageResource(R.drawable.config_add)
                toolbar.backImageView.visibility = View.GONE
                toolbar.rightImageView.setOneTimeClickListener {
                    openAddAgentDialog()
                }
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    private fun openAddAgentDialog() {
        try {
            // After the dialog finishes, the callback rebuilds the adapter from the shared list,
            // hides the soft keyboard and switches to the success layout only when the list is
            // non-empty.
            val addChequeAgentDialog = AddChequeAgentBottomSheetDialog(block = {
                setupRecyclerView(identifyCodeList, binding.agentListRecyclerView)
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                if (identifyCodeList.size > 0)
                    changeVisibility(StateEnum.Success)
            })
            addChequeAgentDialog.show(parentFragmentManager, addChequeAgentDialog.tag)
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    override fun liveDataObserver() {
        getAllAgentObserving()
        deleteAgentObserving()
    }

    private fun getAllAgentObserving() {
        try {
            viewModel.getBeneficiaryAgentsLivedata().observe(viewLifecycleOwner) { responseModel ->
                when (responseModel.status) {
                    Resource.Status.LOADING -> changeVisibility(StateEnum.Loading)
                    Resource.Status.SUCCESS -> {
                        successGetAllAgentStateLiveData(responseModel)
                        // Clearing the flag stops later setUpForm or retry calls from fetching
                        // again while the current data is still held.
                        viewModel.isFirstTime = false
                    }
                    Resource.Status.ERROR -> {
                        errorGetAllAgentStateLivedata(responseModel)
                        // Setting the flag again lets the retry button send a new request.
                        viewModel.isFirstTime = true
                    }
                    else -> {}
                }
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    private fun deleteAgentObserving() {
        try {
            viewModel.getDeleteAgentLiveData().observe(viewLifecycleOwner) { responseModel ->
                when (responseModel.status) {
                    Resource.Status.LOADING -> {
                        // Closes the confirmation only when the request actually starts. Without a
                        // network the dialog stays open with a toast.
                        deleteDialog?.dismiss()
                        AndroidUtil.showProgressDialog(requireContext(), getString(R.string.waitMessage))
                    }
                    Resource.Status.SUCCESS -> {
                        AndroidUtil.dismissProgressDialog()
                        // Clearing the search fires afterTextChanged, which refilters with an
                        // empty string. Every code contains "", so all codes come back before the
                        // next line resets the adapter to the full list anyway.
                        searchEditText.text.clear()
                        ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, getString(R.string.cheque_agent_delete_agent_successfully), ToastUtil.ToastType.Success)
                        adapter.setData(identifyCodeList)
                        if (identifyCodeList.size == 0)
                            changeVisibility(StateEnum.Empty)
                    }
                    Resource.Status.ERROR -> {
                        AndroidUtil.dismissProgressDialog()
                        ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, responseModel.error?.errorMessage, ToastUtil.ToastType.Fail)
                    }
                    else -> {}
                }
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    private fun successGetAllAgentStateLiveData(responseModel: Resource<BeneficiaryAgentsResponseEntity>) {
        try {
            // The empty layout is chosen only for an explicit zero-size list. A null data or null
            // list makes the comparison null == 0 false, so the success layout is shown and
            // nothing is added.
            if (responseModel.data?.agentNationalCodes?.size == 0) {
                searchEditText.visibility = View.GONE
                changeVisibility(StateEnum.Empty)
            } else {
                changeVisibility(StateEnum.Success)
                responseModel.data?.agentNationalCodes?.forEach { identifyCode ->
                    identifyCodeList.add(identifyCode)
                }
                setupRecyclerView(identifyCodeList, binding.agentListRecyclerView)
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    private fun setupRecyclerView(agentList: ArrayList<String>?, recyclerView: RecyclerView) {
        try {
            // Tapping an item opens the delete confirmation for that code.
            adapter = ChequeAgentRecyclerAdapter {
                showDeleteAgentChequeDialog(it)
            }
            if (agentList != null) adapter.setData(agentList)
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            recyclerView.adapter = adapter
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    private fun errorGetAllAgentStateLivedata(responseModel: Resource<BeneficiaryAgentsResponseEntity>) {
        try {
            changeVisibility(StateEnum.Error)
            // Only error code 12164 is shown as a plain toast of the server message. Any other
            // error goes through showServerError with its code parsed, and nothing is shown if
            // error is null.
            if (responseModel.error?.errorCode == 12164)
                ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, responseModel.error?.errorMessage, ToastUtil.ToastType.Fail)
            else {
                responseModel.error?.let { error ->
                    showServerError(getErrorResponseMessage(error.errorMessage), ServerErrorTypes.parseErrorCode(error.errorCode))
                }
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    /**
     * Every state hides or shows the list, the search field, the empty layout and the toolbar add
     * icon together. The add icon is visible only in the success and empty states.
     */
    private fun changeVisibility(state: StateEnum) {
        try {
            when (state) {
                StateEnum.Loading -> loadingVisibilityState(binding)
                StateEnum.Success -> successVisibilityState(binding)
                StateEnum.Empty -> emptyVisibilityState(binding)
                StateEnum.Error -> errorVisibilityState(binding)
                else -> {}
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun errorVisibilityState(binding: FragmentChequeAgentListBinding) {
        with(binding) {
            loadingTryLayout.setState(StateEnum.Error)
            agentListRecyclerView.visibility = View.GONE
            searchEditText.visibility = View.GONE
            emptyLayout.visibility = View.GONE
            toolbar?.rightImageView?.visibility = View.GONE
        }
    }

    private fun emptyVisibilityState(binding: FragmentChequeAgentListBinding) {
        with(binding) {
            loadingTryLayout.setState(StateEnum.Empty)
            agentListRecyclerView.visibility = View.GONE
            searchEditText.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
            // Only this state turns the add button on. The success state leaves its visibility
            // unchanged.
            buttonAddAgent.visibility = View.VISIBLE
            toolbar?.rightImageView?.visibility = View.VISIBLE
        }
    }

    private fun successVisibilityState(binding: FragmentChequeAgentListBinding) {
        with(binding) {
            loadingTryLayout.setState(StateEnum.Success)
            agentListRecyclerView.visibility = View.VISIBLE
            searchEditText.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            toolbar?.rightImageView?.visibility = View.VISIBLE
        }
    }

    private fun loadingVisibilityState(binding: FragmentChequeAgentListBinding) {
        with(binding) {
            loadingTryLayout.setState(StateEnum.Loading)
            agentListRecyclerView.visibility = View.GONE
            searchEditText.visibility = View.GONE
            emptyLayout.visibility = View.GONE
            toolbar?.rightImageView?.visibility = View.GONE
        }
    }

    /**
     * Left empty because filtering happens once the text is final, in afterTextChanged.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        searchAgent(s)
    }

    /**
     * Shows the empty layout and hides the add button when nothing matches. Example: for codes
     * "0012345678" and "1234500000", typing "345" keeps both, while typing "999" keeps none.
     */
    private fun searchAgent(s: Editable?) {
        filterList.clear()
        // Matches by plain substring with String.contains. Because every code contains an empty
        // query, clearing the field lists all codes again.
        filterList = searchAgentCode(identifyCodeList, s.toString())
        adapter.setData(filterList)
        if (filterList.size == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.buttonAddAgent.visibility = View.GONE
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.buttonAddAgent.visibility = View.VISIBLE
        }
    }

    private fun searchAgentCode(identifyCodeList: ArrayList<String>, text: String): ArrayList<String> {
        return try {
            val filterList: ArrayList<String> = arrayListOf()
            identifyCodeList.forEach { agentCode ->
                if (agentCode.contains(text))
                    filterList.add(agentCode)
            }
            filterList
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
            arrayListOf()
        }
    }

    private fun showDeleteAgentChequeDialog(agentCode: String) {
        try {

            val messageDialog = requireActivity().getString(R.string.cheque_agent_delete_text_message_box)
            val spannableStringMessage = setSpannableBoldMessage(messageDialog, agentCode)

            // setStayOpenOnClickPositive(true) keeps the dialog open after OK, so it is dismissed
            // by the delete observer's loading branch. It is also not cancelable, so only Cancel
            // or that observer can close it.
            deleteDialog = Util.createAlertDialogBuilder(requireActivity()).setTitle(R.string.cheque_agent_delete_title).setMessage(spannableStringMessage).setStayOpenOnClickPositive(true)
                    .setNegativeButton(getString(R.string.cmd_Cancel)) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(getString(R.string.cmd_Ok)) { _, _ ->
                        if (Util.isNetworkAvailable(requireActivity()))
                            viewModel.requestDeleteChequeAgentRequest(DeleteAgentsRequestEntity(agentCode))
                        else
                            ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, getString(R.string.alert_Internet1), ToastUtil.ToastType.Fail)
                    }.setCancelable(false).show()

        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun setSpannableBoldMessage(messageDialog: String, agentCode: String): SpannableString {
        val formatMessageDialog = String.format(messageDialog, agentCode)
        val spannableStringMessage = SpannableString(formatMessageDialog)
        // The bold span starts at a fixed offset of 36 in the formatted text and runs for the
        // length of the code. The span lines up with the code only if the string resource places
        // the code's placeholder at that offset, and setSpan throws if the text is shorter than 36
        // plus the code length. That exception is caught and logged by
        // showDeleteAgentChequeDialog, so no dialog appears.
        spannableStringMessage.setSpan(StyleSpan(Typeface.BOLD), 36, 36 + agentCode.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringMessage
    }
}
