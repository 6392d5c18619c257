/*
 * Shows the user's broker permissions from a shared BrokerViewModel, lets them revoke one, and
 * links to the screen for applying for a new one. init asks the view model for the list, and
 * liveDataObserver turns each Resource status into a layout state through changeVisibility. A
 * successful, non-empty result builds a fresh adapter whose row callback opens a confirmation
 * dialog. Confirming sends a remove request, whose own live data drives a progress dialog and
 * reloads the list on success. The list's scroll position is saved on pause and restored on
 * resume, and back finishes the host activity.
 */
package mobile.banking.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import mob.banking.android.R
import mob.banking.android.databinding.FragmentBrokerPermissionsListBinding

import mobile.banking.activity.BrokerServiceActivity
import mobile.banking.adapter.BrokerPermissionsRecyclerAdapter
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.rest.entity.BrokerRemovePermissionRequestEntity
import mobile.banking.rest.entity.Permissions
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.BrokerViewModel

class BrokerPermissionsListFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<BrokerViewModel>(R.layout.fragment_broker_permissions_list), View.OnClickListener {

    lateinit var binding: FragmentBrokerPermissionsListBinding
    private lateinit var addBrokerPermissionButton: View
    /**
     * Null until the first onPause; after that it holds the layout manager's saved state under
     * "LIST_STATE_KEY".
     */
    private var bundleRecyclerViewState: Bundle? = null
    /**
     * Kept so the remove flow can close it itself, since the dialog is set to stay open when OK is
     * pressed.
     */
    private var cancelPermissionDialog: MessageBox? = null
    /**
     * Assigned only in setupRecycler and replaced on every successful load, so it must not be read
     * before the first non-empty result.
     */
    private lateinit var brokerPermissionsAdapter: BrokerPermissionsRecyclerAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with attachToRoot false because the fragment returns the root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_broker_permissions_list, container, false
        )

        Util.setFont(binding.root as ViewGroup)

        return binding.root
    }

    override fun init(view: View) {

        try {
            // The list is fetched only when validate() passes and the view model flags it for
            // refresh; otherwise the layout shows its error state, and a click on the retry layout
            // fetches again.
            if (validate() && viewModel.shouldPermissionListRefreshed) {
                viewModel.getBrokerPermissionList()
            } else {
                errorVisibilityState(binding)
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    override fun setUpForm() {

        try {
            // The host's toolbar right image serves as a second add button; if the host is not a
            // BrokerServiceActivity, the cast throws, the listeners below are never set, and the
            // exception is only logged.
            addBrokerPermissionButton = (activity as BrokerServiceActivity).binding.brokerToolbar.rightImageView
            addBrokerPermissionButton.setOnClickListener(this)
            binding.buttonPermissionRegister.setOnClickListener(this)
            binding.loadingTryLayout.setOnClickListener {
                if (validate())
                    viewModel.getBrokerPermissionList()
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    override fun liveDataObserver() {
        try {
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // no callbacks reach a dead binding.
            viewModel.brokerPermissionListLiveData.observe(viewLifecycleOwner) {

                when (it.status) {

                    Resource.Status.LOADING -> changeVisibility(StateEnum.Loading)

                    // A SUCCESS carrying null data changes nothing, so the screen keeps whatever
                    // state the LOADING emission set.
                    Resource.Status.SUCCESS -> it.data?.let { permissionListModel ->

                        if (permissionListModel.permissions.isEmpty()) {
                            changeVisibility(StateEnum.Empty)

                        } else {
                            changeVisibility(StateEnum.Success)
                            // Each successful load replaces the adapter and layout manager rather
                            // than updating the existing ones.
                            setupRecycler(permissionListModel.permissions, requireActivity())
                        }
                    }

                    Resource.Status.ERROR -> {
                        changeVisibility(StateEnum.Error)

                        // With no error object, only the error layout is shown and no message
                        // appears.
                        it.error?.let { error ->
                            showServerError(
                                getErrorResponseMessage((error.errorMessage)),
                                ServerErrorTypes.parseErrorCode(error.errorCode)
                            )
                        }
                    }
                }
            }
            // Remove results pass isRemovePermission = true, so they drive a progress dialog and
            // leave the list layout alone.
            viewModel.removePermissionLiveData.observe(viewLifecycleOwner) { resource ->

                when (resource.status) {

                    Resource.Status.LOADING -> changeVisibility(StateEnum.Loading, true)
                    Resource.Status.SUCCESS -> changeVisibility(StateEnum.Success, true)
                    Resource.Status.ERROR -> {
                        changeVisibility(StateEnum.Error, true)
                        // Falls back to the generic server error text when either the error or its
                        // message is null.
                        showError(
                            resource.error?.errorMessage ?: getString(R.string.server_error)
                        )
                    }

                }
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    private fun setupRecycler(permissions: ArrayList<Permissions>, context: Context) {
        try {
            // The adapter calls this lambda with the tapped Permissions item.
            brokerPermissionsAdapter = BrokerPermissionsRecyclerAdapter { permissionModel ->
                showCancelPermissionDialog(permissionModel)
            }
            binding.brokerPermissionsRecycler.layoutManager = LinearLayoutManager(context)
            binding.brokerPermissionsRecycler.adapter = brokerPermissionsAdapter
            brokerPermissionsAdapter.setData(permissions)
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }


    // isRemovePermission: the state belongs to a remove request, shown with a progress dialog instead of the list layout
    private fun changeVisibility(state: StateEnum, isRemovePermission: Boolean = false) {

        try {
            // The lateinit property is read once here; if it was never set, the resulting
            // exception is caught and logged below.
            val binding = binding

            when (state) {

                StateEnum.Loading -> {

                    if (isRemovePermission) {
                        // The confirmation must be closed here because its OK button does not
                        // close it.
                        cancelPermissionDialog?.dismiss()
                        AndroidUtil.showProgressDialog(
                            requireContext(), getString(R.string.waitMessage)
                        )
                    } else {
                        loadingVisibilityPermissionList(binding)
                    }
                }


                StateEnum.Success -> {
                    if (isRemovePermission) {
                        AndroidUtil.dismissProgressDialog()
                        // A successful removal starts a new list fetch, whose results then arrive
                        // through the list observer.
                        viewModel.getBrokerPermissionList()
                    } else {
                        successVisibilityPermissionList(binding)
                    }
                }

                StateEnum.Error -> {

                    if (isRemovePermission) {
                        AndroidUtil.dismissProgressDialog()
                    } else {
                        errorVisibilityState(binding)
                    }
                }

                StateEnum.Empty -> {

                    if (isRemovePermission) {
                        AndroidUtil.dismissProgressDialog()
                    } else {
                        emptyVisibilityPermissionList(binding)
                    }

                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    /**
     * The four visibility helpers each set the retry layout's state, the recycler and the empty
     * view with its register button; only this one shows the empty view and register button, and
     * only the success one shows the recycler.
     */
    private fun emptyVisibilityPermissionList(binding: FragmentBrokerPermissionsListBinding) {
        try {
            binding.loadingTryLayout.setState(StateEnum.Empty)

            binding.brokerPermissionsRecycler.visibility = View.GONE
            emptyLayoutVisibility(View.VISIBLE)
        } catch (e: Exception) {
            Log.e(binding.javaClass.simpleName, e.message)
        }
    }

    private fun errorVisibilityState(binding: FragmentBrokerPermissionsListBinding) {
        try {
            binding.loadingTryLayout.setState(StateEnum.Error)
            binding.brokerPermissionsRecycler.visibility = View.GONE
            emptyLayoutVisibility(View.GONE)
        } catch (e: Exception) {
            Log.e(binding.javaClass.simpleName, e.message)
        }
    }


    private fun successVisibilityPermissionList(binding: FragmentBrokerPermissionsListBinding) {
        try {
            binding.loadingTryLayout.setState(StateEnum.Success)
            binding.brokerPermissionsRecycler.visibility = View.VISIBLE
            emptyLayoutVisibility(View.GONE)
        } catch (e: Exception) {
            Log.e(binding.javaClass.simpleName, e.message)
        }
    }

    private fun loadingVisibilityPermissionList(binding: FragmentBrokerPermissionsListBinding) {
        try {
            binding.loadingTryLayout.setState(StateEnum.Loading)
            binding.brokerPermissionsRecycler.visibility = View.GONE
            emptyLayoutVisibility(View.GONE)
        } catch (e: Exception) {
            Log.e(binding.javaClass.simpleName, e.message)
        }
    }


    private fun showCancelPermissionDialog(permissionModel: Permissions) {

        try {
            // The format string is filled in order with the permission description, the prefixed
            // broker name and the deposit number.
            val msg = String.format(
                requireActivity().getString(R.string.broker_service_remove_permission_message_box),
                permissionModel.permissionDescription.toString(),
                getBrokerNameWithPrefix(permissionModel.brokerName.toString()),
                permissionModel.depositNumber.toString()
            )

            // Makes the permission description bold wherever it appears in the message.
            val spannableString = TextUtil.setTextBold(
                context, msg,
                arrayOf(
                    permissionModel.permissionDescription.toString()
                )
            )

            cancelPermissionDialog = Util.createAlertDialogBuilder(requireActivity()).apply {
                setIcon(R.drawable.ic_broker_permission)
                setIconTint(R.color.loaded_color)
                setTitle(R.string.broker_service_remove_permission)
                setTitleColor(R.color.loaded_color)
                setMessage(spannableString)
                setCancelable(false)
                // A tap on OK leaves the dialog open; it is dismissed when the remove request
                // reports LOADING. If validate() fails, it simply stays open.
                setStayOpenOnClickPositive(true)

                setNegativeButton(getString(R.string.cmd_Cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                setPositiveButton(getString(R.string.cmd_Ok)) { _, _ ->
                    if (validate()) {
                        // The request carries the item's id and permission value.
                        viewModel.removePermission(
                            BrokerRemovePermissionRequestEntity(
                                permissionModel.id, permissionModel.permission
                            )
                        )
                    }
                }
                setCancelable(false)
            }.show()

        } catch (ex: Exception) {
            Log.e(this::class.java.simpleName, ex.message)
        }
    }

    /**
     * Adds the localized broker title in front of the name unless the name already contains it.
     * For example, with title T, a name X becomes "T X", while "T X" is returned unchanged.
     */
    private fun getBrokerNameWithPrefix(brokerName: String): String {

        // If this returns null, the !! throws, and the exception is caught and logged by
        // showCancelPermissionDialog.
        var brokerTitle = PersianUtil.replaceForbidenCharacters(brokerName)!!

        if (!brokerTitle.contains(getString(R.string.broker_service_broker_title))) {
            brokerTitle = getString(R.string.broker_service_broker_title) + " $brokerTitle"
        }
        return brokerTitle
    }

    override fun onResume() {
        super.onResume()

        // The saved state is applied to whichever layout manager is attached at resume time.
        if (bundleRecyclerViewState != null) {
            val listState = bundleRecyclerViewState?.getParcelable<Parcelable>("LIST_STATE_KEY")
            binding.brokerPermissionsRecycler.layoutManager?.onRestoreInstanceState(listState)
        }
    }

    override fun onPause() {
        super.onPause()
        // keep the list scroll position for onResume
        bundleRecyclerViewState = Bundle()
        // If no layout manager is attached yet, a null state is stored and the later restore
        // receives null.
        val listState = binding.brokerPermissionsRecycler.layoutManager?.onSaveInstanceState()
        bundleRecyclerViewState?.putParcelable("LIST_STATE_KEY", listState)
    }

    override fun onBackPressed() {
        // Tied to viewLifecycleOwner so the callback is removed with the view. Back closes the
        // whole activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BrokerPermissionsListFragment.activity?.finish()
            }
        })
    }

    override fun onClick(view: View?) {

        when (view) {
            // The empty-state register button and the toolbar add button both open the
            // apply-permission screen.
            binding.buttonPermissionRegister, addBrokerPermissionButton -> {
                findNavController().navigate(
                    BrokerPermissionsListFragmentDirections.actionBrokerPermissionListFragmentToBrokerApplyPermissionFragment()
                )
            }
        }
    }

    /**
     * The empty view and the register button are always shown or hidden together.
     */
    private fun emptyLayoutVisibility(visibility: Int) {
        binding.emptyView.visibility = visibility
        binding.buttonPermissionRegister.visibility = visibility
    }
}
