/*
 * Shows the Sayad IDs found for one deposit number and hands the one the user taps back to the
 * view model before navigating up. init sends the request, liveDataObserver maps each Resource
 * status of advancedSearchResultLiveData to a screen state, and changeVisibility keeps
 * loadingTryLayout, the empty view and the list in step. The try action and the header close
 * button reuse the same request and back navigation. useSharedViewModel defaults to true.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeSayadIdBookBinding
import mobile.banking.activity.DigitalChequeIssueActivity
import mobile.banking.adapter.DigitalChequeSayadIdBookAdapter
import mobile.banking.enums.ServerErrorTypes
import mobile.banking.enums.StateEnum
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.DigitalChequeIssueViewModel

class DigitalChequeBookSayadIdListFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeIssueViewModel>(R.layout.fragment_digital_cheque_sayad_id_book) {
    lateinit var binding: FragmentDigitalChequeSayadIdBookBinding
    /**
     * depositNumber is read from these navigation arguments on every request, including retries.
     */
    private val args: DigitalChequeBookSayadIdListFragmentArgs by navArgs()

    override fun setUpForm() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_digital_cheque_sayad_id_book, container, false
        )
        Util.setFont(binding.root as ViewGroup)
        return binding.root
    }

    override fun liveDataObserver() {
        viewModel.advancedSearchResultLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    changeVisibility(StateEnum.Loading)
                }

                Resource.Status.SUCCESS -> {
                    // A null data object and an empty chequesInfo both end in the Empty state,
                    // never Success.
                    val list = it.data?.chequesInfo
                    if (list != null && list.isNotEmpty()) {
                        // A new adapter and layout manager are built on each SUCCESS emission,
                        // replacing whatever list was shown before.
                        val adapter =
                            DigitalChequeSayadIdBookAdapter(
                                { model ->
                                    viewModel.setChosenSayadId(model)
                                    // The choice is stored in the view model before navigating up,
                                    // so the previous screen can read it.
                                    findNavController().navigateUp()
                                }
                            )
                        binding.sayadIdListRv.layoutManager = LinearLayoutManager(requireContext())
                        adapter.initList(list)
                        binding.sayadIdListRv.adapter = adapter
                        changeVisibility(StateEnum.Success)
                    } else {
                        changeVisibility(StateEnum.Empty)
                    }
                }

                Resource.Status.ERROR -> {
                    // The Error state is set even when it.error is null; in that case no message
                    // is shown.
                    changeVisibility(StateEnum.Error)
                    it.error?.let {
                        showServerError(
                            getErrorResponseMessage(it.errorMessage),
                            ServerErrorTypes.parseErrorCode(it.errorCode)
                        )
                    }
                }

                else -> {}
            }
        }
    }

    override fun init(view: View) {
        getSayadIdList()
        binding.loadingTryLayout.setOnClick {
            getSayadIdList()
        }
        (activity as DigitalChequeIssueActivity).binding.header.closeImageView.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun getSayadIdList() {
        // When validate() fails, no request is sent and the Error state appears without a server
        // message.
        if (validate())
            viewModel.requestSayadIdAdvancedSearchByDepositNumber(args.depositNumber)
        else
            changeVisibility(StateEnum.Error)
    }


    private fun changeVisibility(type: StateEnum) {
        // loadingTryLayout gets every state; the list is visible only for Success and the empty
        // view only for Empty, while other StateEnum values change loadingTryLayout alone.
        binding.loadingTryLayout.setState(type)
        when (type) {
            StateEnum.Empty -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.sayadIdListRv.visibility = View.GONE
            }

            StateEnum.Error -> {

                binding.emptyView.visibility = View.GONE
                binding.sayadIdListRv.visibility = View.GONE
            }

            StateEnum.Loading -> {

                binding.emptyView.visibility = View.GONE
                binding.sayadIdListRv.visibility = View.GONE
            }

            StateEnum.Success -> {
                binding.emptyView.visibility = View.GONE
                binding.sayadIdListRv.visibility = View.VISIBLE
            }

            else -> {}
        }
    }


}
