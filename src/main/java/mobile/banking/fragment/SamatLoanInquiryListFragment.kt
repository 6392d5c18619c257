/*
 * Shows the user's loan inquiry results from a shared SamatViewModel and switches the screen
 * between loading, list, empty and error views. requestList asks the view model for data only when
 * its live data holds no loans yet, so a list fetched earlier is reused. liveDataObserver reacts
 * to each Resource emission: on success it shows the debtor date if present and builds an adapter
 * whose item clicks open the details screen. On error it shows the server message.
 * changeVisibility is the one place that toggles the loading layout, the empty view and the
 * recycler, and binding is assigned in onCreateView before the other methods read it.
 */
package mobile.banking.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mob.banking.android.R
import mob.banking.android.databinding.FragmentSamatLoanListBinding
import mobile.banking.activity.SamatLoanInquiryActivity
import mobile.banking.adapter.SamatItemsListAdapter
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.rest.entity.LoansInquiryModel
import mobile.banking.util.DateUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.SamatViewModel

class SamatLoanInquiryListFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<SamatViewModel>(R.layout.fragment_samat_loan_list) {

    lateinit var binding: FragmentSamatLoanListBinding


    override fun setUpForm() {
        requestList()
        setRecyclerDivider()
    }


    @SuppressLint("SetTextI18n")
    override fun liveDataObserver() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and is registered again for a new view.
        viewModel.samatInquiry.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    changeVisibility(StateEnum.Loading)
                }

                Resource.Status.SUCCESS -> {
                    it.data?.badHesabiDate?.let { badHesabiDate ->
                        setIsDebtorDate(badHesabiDate)
                    }

                    val list = it.data?.loansInquiry

                    // A null list and an empty list both lead to the Empty state.
                    if (!list.isNullOrEmpty()) {

                        // The click callback's model is cast to LoansInquiryModel, so an item of
                        // any other type would throw ClassCastException.
                        val adapter = SamatItemsListAdapter(
                            requireContext(),
                            list,
                        ){model ->
                            navigateToDetails(model as LoansInquiryModel)
                        }
                        // The layout manager and adapter are replaced on every success emission,
                        // so the list always shows the latest data.
                        binding.samatListRv.layoutManager = LinearLayoutManager(requireContext())
                        binding.samatListRv.adapter = adapter

                        changeVisibility(StateEnum.Success)
                    } else {
                        changeVisibility(StateEnum.Empty)
                    }
                }

                Resource.Status.ERROR -> {
                    changeVisibility(StateEnum.Error)
                    // The Error state is shown even when error is null, but a message dialog
                    // appears only when an error object is present.
                    it.error?.let { error ->
                        showServerError(
                            getErrorResponseMessage(error.errorMessage),
                            ServerErrorTypes.parseErrorCode(error.errorCode)
                        )
                    }
                }

                else -> {}

            }
        }
    }


    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun navigateToDetails(model: LoansInquiryModel) {
        /**
         * navigation with navController
         */
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                val currentDestination = findNavController().currentDestination
                if (currentDestination != null) {
                    // Navigating only from this destination keeps a second quick tap, made after
                    // the screen has already changed, from running an action the new destination
                    // does not have.
                    if (currentDestination.id == R.id.samatLoanInquiryListFragment) {
                        findNavController().navigate(
                            SamatLoanInquiryListFragmentDirections
                                .actionSamatLoanInquiryListFragmentToSamatLoanInquiryDetailsFragment(
                                    model
                                )
                        )
                    } else {
                        // Log any relevant information or handle the situation if needed
                        Log.d("navigateToDetails", "Current destination is not SamatLoanInquiryListFragment")
                    }
                } else {
                    // Handle the case where the current destination is null
                    Log.d("navigateToDetails", "Navigation controller or current destination is null")
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_samat_loan_list, container, false
        )
        // The font is applied to the whole inflated tree. The next statement casts the host to
        // SamatLoanInquiryActivity, so any other host activity throws ClassCastException.
        Util.setFont(binding.root as ViewGroup)

        (activity as SamatLoanInquiryActivity).binding.activityTitleTextview.text =
            getString(R.string.loan_samat_list_title)

        // The view returned by super is ignored; binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun init(view: View) {
        // A retry tap goes through requestList, so it sends a request only if no loans are held
        // yet.
        binding.loadingTryLayout.setOnClick { requestList() }
    }

    private fun requestList() {
        val currentModel = viewModel.samatInquiry.value
        // For example, if the last emission was an error with null data, a new request is sent. If
        // it was a success with three loans, nothing is sent.
        if (currentModel?.data?.loansInquiry.isNullOrEmpty()) {
            if (validate()) {
                viewModel.samatLoansInquiryRequest()
            } else {
                // When validation fails, no request is made and the error state is shown at once.
                changeVisibility(StateEnum.Error)
            }
        }
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun setIsDebtorDate(date: String?) {
        date?.let {
            // The raw date is reformatted with slashes before display, and the debtor section
            // appears only once a date exists.
            binding.debtorDate.dataBinding.textViewValue.text = DateUtil.getDateWithSlash(date)
            binding.isDebtorLayout.visibility = View.VISIBLE
        }
    }

    private fun changeVisibility(state: StateEnum) {
        // The loading layout always stays visible. Its own state decides what it shows for each
        // case.
        binding.loadingTryLayout.visibility = View.VISIBLE
        when (state) {
            StateEnum.Loading -> {
                binding.loadingTryLayout.setState(StateEnum.Loading)
                binding.emptyView.visibility = View.GONE
                binding.samatListRv.visibility = View.GONE
            }

            StateEnum.Success -> {
                binding.loadingTryLayout.setState(StateEnum.Success)
                binding.emptyView.visibility = View.GONE
                binding.samatListRv.visibility = View.VISIBLE
            }

            StateEnum.Empty -> {
                binding.loadingTryLayout.setState(StateEnum.Empty)
                binding.emptyView.visibility = View.VISIBLE
                binding.samatListRv.visibility = View.GONE
            }

            StateEnum.Error -> {
                binding.loadingTryLayout.setState(StateEnum.Error)
                binding.emptyView.visibility = View.GONE
                binding.samatListRv.visibility = View.GONE
            }

            else -> {}
        }
    }

    private fun setRecyclerDivider() {
        val decoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(
            resources, R.drawable.recycler_divider_10dp, null
        )?.let { divider ->
            decoration.setDrawable(divider)
        }

        binding.samatListRv.addItemDecoration(decoration)
    }

}
