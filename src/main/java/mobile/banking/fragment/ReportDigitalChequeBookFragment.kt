/*
 * Collects a deposit and a reference code, then asks the shared DigitalChequeViewModel for a
 * digital cheque book report, which the user can view as a list. The deposit comes either from the
 * view model's default deposit or from a picker activity. The picker's result callback writes the
 * deposit's number and alias into the view model and into the request entity. A button press fills
 * the request and calls either the offline or the regular report method, chosen by
 * ChakadUtil.hasOfflineDigitalChequeBook(). Both report LiveData streams feed the same loading,
 * success and error handlers, and isAllowedForNavigate decides whether a result navigates or shows
 * an error.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentReportDigitalChequeBookBinding
import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositType
import mobile.banking.rest.entity.ReportDigitalChequeBookRequestEntity
import mobile.banking.util.ChakadUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.viewmodel.DigitalChequeViewModel

class ReportDigitalChequeBookFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeViewModel>(R.layout.fragment_report_digital_cheque_book),
    View.OnClickListener {

    private lateinit var binding: FragmentReportDigitalChequeBookBinding
    /**
     * Set to true only by a validated button press and cleared once a result is handled, so a
     * value LiveData redelivers to a new observer finds it false and neither navigates nor shows
     * an error.
     */
    private var isAllowedForNavigate: Boolean = false
    private lateinit var resultLauncherSelectDeposit: ActivityResultLauncher<Intent>


    /**
     * Lives as long as the fragment instance, not the view, and is the argument passed to the list
     * screen on successful navigation.
     */
    private var requestGetAllChequeBookList = ReportDigitalChequeBookRequestEntity()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(layoutId, container) as FragmentReportDigitalChequeBookBinding
        return binding.root
    }

    override fun init(view: View) {
        // Must run before the deposit field can be clicked, because onClick reads the lateinit
        // launcher this assigns.
        setupLauncherResult()

        // The view model survives view recreation, so a deposit chosen earlier is shown again and
        // copied into the request.
        if (isDepositSelected()) {
            binding.selectDeposit.setText(viewModel.aliasNumberDeposit)
            requestGetAllChequeBookList.depositNumber = viewModel.depositNumber
            requestGetAllChequeBookList.requestCode =
                binding.chakadRefrenceNumberEditText.text.toString()
        }

    }

    override fun setUpForm() {
        // set default deposit if exist
        viewModel.defaultDeposit?.let {
            onDepositSelected(it)
            binding.selectDeposit.isClickable = false
        } ?: binding.selectDeposit.setOnClickListener(this)

        binding.showButton.buttonContinue.setOnClickListener(this)

        setOkButtonValues(binding.showButton, getString(R.string.chakadShow), false)

    }

    override fun liveDataObserver() {
        viewModel.reportDigitalChequeBookLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> onFetchReportsLoading()
                // Data counts as available only when searchChequeBookList is non-null and
                // non-empty; an empty list gives false and shows the list_empty error.
                Resource.Status.SUCCESS -> onFetchReportsSuccess(it.data?.searchChequeBookList.isNullOrEmpty().not())
                Resource.Status.ERROR -> onFetchReportsError(it.message)
                else -> {}
            }
        }

        viewModel.offlineReportDigitalChequeBookLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> onFetchReportsLoading()
                Resource.Status.SUCCESS -> onFetchReportsSuccess(it.data?.reportList.isNullOrEmpty().not())
                Resource.Status.ERROR -> onFetchReportsError(it.message)
                else -> {}
            }
        }
    }

    private fun onFetchReportsLoading() {
        setOkButtonValues(binding.showButton, null, true)
    }

    private fun onFetchReportsSuccess(isDataAvailable: Boolean) {
        // The button is reset only inside this check, so a success that arrives without a pending
        // press leaves the button state unchanged.
        if (isAllowedForNavigate) {
            try {
                setOkButtonValues(binding.showButton, getString(R.string.chakadShow), false)
                // Cleared before navigating so a second delivery of the same success cannot
                // navigate twice.
                isAllowedForNavigate = false
                if (isDataAvailable)
                    findNavController().navigate(
                        ReportDigitalChequeBookFragmentDirections.actionReportRequestToDigitalChequeBookListFragment(
                            requestGetAllChequeBookList
                        )
                    )
                else {
                    showError(getString(R.string.list_empty))
                }
            } catch (e: Exception) {
                Log.e(this::class.simpleName, e.message)
            }
        }
    }

    private fun onFetchReportsError(message: String?) {
        try {
            // Unlike success, the button is restored even when no press is pending.
            setOkButtonValues(binding.showButton, getString(R.string.chakadShow), false)
            if (isAllowedForNavigate) {
                isAllowedForNavigate = false
                showError(getErrorResponseMessage(message))
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun setupLauncherResult() {
        try {
            resultLauncherSelectDeposit =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // The chosen deposit is read from a static field of the picker activity,
                        // not from the result Intent.
                        onDepositSelected(EntitySourceDepositSelectActivity.selectedSourceDeposit)
                    }
                }
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }

    private fun onDepositSelected(deposit: Deposit) {
        viewModel.depositNumber = deposit.number.toString()
        viewModel.aliasNumberDeposit = deposit.aliasORNumber.toString()
        binding.selectDeposit.setText(viewModel.aliasNumberDeposit)
        // Only the deposit number is updated here; requestCode keeps whatever the last press or
        // init stored.
        requestGetAllChequeBookList.apply { depositNumber = viewModel.depositNumber }
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.selectDeposit -> {
                try {
                    if (viewModel.defaultDeposit == null) {
                        val intent = Intent(
                            requireActivity(),
                            EntitySourceDepositSelectActivity::class.java
                        )
                        // Restricts the picker to the PersonalJariWithoutSatchel deposit type.
                        intent.putExtra("depositType", DepositType.PersonalJariWithoutSatchel)
                        resultLauncherSelectDeposit.launch(intent)
                    }
                } catch (e: Exception) {
                    Log.e(null, e.message)
                }
            }

            binding.showButton.buttonContinue -> {
                if (validate()) {
                    // The entity is filled even on the offline path, because navigation passes it
                    // to the list screen whichever method fetched the report.
                    requestGetAllChequeBookList.depositNumber = viewModel.depositNumber
                    requestGetAllChequeBookList.requestCode =
                        binding.chakadRefrenceNumberEditText.text.toString()

                    isAllowedForNavigate = true
                    // The offline call gets the deposit number and tracking code directly instead
                    // of the request entity.
                    if (ChakadUtil.hasOfflineDigitalChequeBook())
                        viewModel.getOfflineDigitalChequeBookReport(
                            depositNumber = viewModel.depositNumber,
                            trackingCode = binding.chakadRefrenceNumberEditText.text?.toString()
                        )
                    else viewModel.getDigitalChequeBookReport(requestGetAllChequeBookList)
                }
            }
        }
    }

    private fun isDepositSelected(): Boolean {
        // An empty deposit number means no deposit has been chosen yet.
        return viewModel.depositNumber.isNotEmpty()
    }

    override fun validate(): Boolean {
        if (viewModel.depositNumber.isEmpty()) {
            showError(getString(R.string.deposit_Alert16))
            return false
        }
        // The deposit check comes first, so the base validation runs only once a deposit exists.
        return super.validate()
    }
}
