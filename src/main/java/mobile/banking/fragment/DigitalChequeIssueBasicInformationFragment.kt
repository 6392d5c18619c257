/*
 * Collects the basic fields of a digital cheque issue request and keeps the form and the view
 * model's issueRequestModel in step. liveDataObserver wires both directions: model changes are
 * written into the form widgets, and each widget's live data sends user edits back through one
 * view model setter. The sayad id button opens a list for the chosen source deposit, and the ok
 * button moves to the receivers step only after validateBasicData passes. binding is set in
 * onCreateView, so that must run before any observer or listener touches it.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeIssueBasicInformationBinding
import mobile.banking.util.Log
import mobile.banking.viewmodel.DigitalChequeIssueViewModel

class DigitalChequeIssueBasicInformationFragment(override var useSharedViewModel: Boolean = true) : BaseFragment<DigitalChequeIssueViewModel>(
    R.layout.fragment_digital_cheque_issue_basic_information
) {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentDigitalChequeIssueBasicInformationBinding

    override fun liveDataObserver() {
        observeFromViewModel()
        updateViewModel()
    }

    private fun observeFromViewModel() {
        try {
            // Null model emissions are ignored, and null fields inside a model leave the matching
            // widget as it is.
            viewModel.issueRequestModel.observe(viewLifecycleOwner) { input ->
                input?.let {
                    it.deposit?.let { binding.depositSourceLayout.setDepositWithOutShowingSourceButton(it) }
                    it.sayadId.let { sayadId ->
                        binding.run {
                            // Writes only when the shown text differs, so the same id emitted
                            // again leaves the view untouched.
                            if (selectSayadId.text != sayadId)
                                selectSayadId.text = it.sayadId
                        }
                    }
                    it.description?.let { binding.reasonLayout.setDescription(it) }
                    it.reasonName?.let { binding.reasonLayout.setReason(it) }
                    it.destDeposit?.let { binding.shebaLayout.setIban(it) }
                    it.dueDate?.let { binding.dueLayout.setDate(it) }
                    it.amount?.let { binding.ChequeAmount.setAmount(it) }
                }
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun updateViewModel() {
        // One try covers every registration, so an exception is only logged and the registrations
        // after it are skipped.
        try {
            binding.dueLayout.getDateLiveData().observe(viewLifecycleOwner) {
                viewModel.setChosenDueDate(it)
            }

            binding.reasonLayout.getReason().observe(viewLifecycleOwner) {
                viewModel.setReason(it)
            }

            binding.reasonLayout.getDescription().observe(viewLifecycleOwner) {
                viewModel.setDescription(it)
            }

            binding.depositSourceLayout.deposit.observe(viewLifecycleOwner) {
                // a different source deposit invalidates the chosen sayad id
                if (viewModel.issueRequestModel.value?.depositNumber != it?.number) {
                    viewModel.setChosenSayadId(null)
                }
                // The sayad id is cleared before the new deposit is stored, so the check above
                // still compares with the previous deposit number. For example, switching from
                // deposit A to B clears the id, while A emitted again keeps it.
                viewModel.setChosenDeposit(it)
            }

            binding.shebaLayout.getDestDeposit().observe(viewLifecycleOwner) {
                viewModel.setSheba(it)
            }

            binding.ChequeAmount.amount.observe(viewLifecycleOwner) {
                viewModel.setAmount(it)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(
            R.layout.fragment_digital_cheque_issue_basic_information,
            container
        ) as FragmentDigitalChequeIssueBasicInformationBinding
        return binding.root
    }

    private fun goToSayadList() {
        // Reads the deposit held by the source widget, not the view model; with no deposit number
        // it shows the empty_deposit error instead of navigating.
        binding.depositSourceLayout.deposit?.value?.number?.let {
            findNavController().navigate(
                DigitalChequeIssueBasicInformationFragmentDirections.toDigitalChequeBookSayadIdListFragment(
                    it
                )
            )
        } ?: showError(getString(R.string.empty_deposit))
    }

    override fun init(view: View) {

        setSayadIdSelectButtonListener()
        setOkButtonListener()
    }


    override fun setUpForm() {

    }

    private fun setSayadIdSelectButtonListener() {
        binding.selectSayadId.setOnClickListener {
            goToSayadList()
        }
    }

    private fun setOkButtonListener() {
        binding.okButton.setOnClickListener {
            goToNextStep()
        }
    }

    private fun goToNextStep() {
        // Navigates only when validation returns true; otherwise this click does nothing here.
        if (viewModel.validateBasicData()) {
            findNavController().navigate(DigitalChequeIssueBasicInformationFragmentDirections.toDigitalChequeReceiversFragment())
        }
    }
}
