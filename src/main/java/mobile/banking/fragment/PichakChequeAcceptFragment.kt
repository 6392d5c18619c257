/*
 * Shows the details of a received cheque, lets the user accept or reject it, sends that choice and
 * reports the result. The view model supplies chequeReception and selectedAgent for display. The
 * submit button builds a single request from the radio choice, the description, the cheque's
 * sayadId and the agent's national code. The view model's changeChequeStatusResponse then drives
 * the button's loading state and either a trace-id dialog that closes the host activity or an
 * error message. binding and host are assigned in onCreateView, and every other method depends on
 * them being set.
 */
package mobile.banking.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import mob.banking.android.R
import mob.banking.android.databinding.FragmentPichakChequeAcceptBinding

import mobile.banking.activity.PichakChequeConfirmActivity
import mobile.banking.dialog.MessageBox
import mobile.banking.enums.ChequeConfirm
import mobile.banking.rest.entity.sayyad.PichakChequeAcceptRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeChangeStatusRequestEntity
import mobile.banking.util.DateUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.SayadUtil
import mobile.banking.util.ShebaUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.PichakChequeConfirmViewModel

class PichakChequeAcceptFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<PichakChequeConfirmViewModel>(R.layout.fragment_pichak_cheque_accept) {

    private lateinit var binding: FragmentPichakChequeAcceptBinding
    private lateinit var host: PichakChequeConfirmActivity

    override fun setUpForm() {
        // setChequeInformationValues later reads the due date back through this same information
        // variable, so this assignment must come first.
        binding.informationLayout.information = viewModel.chequeReception

        // Reuses the host activity's header bar and hides its close and share icons on this
        // screen.
        host.binding.header.run {
            activityTitleTextview.text = getString(R.string.chequeStatus)
            closeImageView.visibility = View.GONE
            shareImageView.visibility = View.GONE
        }

        setChequeInformationValues()
    }

    override fun liveDataObserver() {
        viewModel.changeChequeStatusResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                // While the call is pending, the button shows the busy text and its indicator.
                // SUCCESS and ERROR put the register text back and stop the indicator.
                Resource.Status.LOADING -> setInquiryBtnState(getString(R.string.alert_Busy), true)
                Resource.Status.SUCCESS -> {
                    // The request always carries one item, so only the first result entry is read.
                    it?.data?.changeChequeStatusResultList?.get(0)?.let { chequeChanges ->
                        if (viewModel.chequeReception != null) {
                            setInquiryBtnState(getString(R.string.register), false)
                            if (chequeChanges.success == true)
                                showSuccessAlert(chequeChanges.requestTraceId)
                            else {
                                // If the failed result has no message, nothing is shown.
                                chequeChanges.message?.apply {
                                    showError(this)
                                }
                            }
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    showError(getErrorResponseMessage(it.message))
                    setInquiryBtnState(getString(R.string.register), false)
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_pichak_cheque_accept, container, false
        )
        // Applies the app font to every view in the inflated tree before it is displayed.
        Util.setFont(binding.root as ViewGroup)
        // The fragment must sit in a PichakChequeConfirmActivity, otherwise this cast throws
        // ClassCastException.
        host = activity as PichakChequeConfirmActivity
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        setInquiryBtnState(getString(R.string.register), false)

        binding.submit.buttonContinue.setOnClickListener {
            // Nothing is sent unless validate passes. The request wraps exactly one accept entity
            // in a list.
            if (validate())
                viewModel.changeChequeStatus(
                    PichakChequeChangeStatusRequestEntity(arrayListOf(prepareRequest()))
                )
        }
    }

    private fun setInquiryBtnState(text: String, showIndicator: Boolean) {
        binding.submit.run {
            setText(text)
            setLoading(showIndicator)
        }
    }

    /**
     * Looks up the bank's name and logo from the cheque's bankCode. If there is no cheque, the row
     * is left untouched.
     */
    private fun setBankLayout() = binding.informationLayout.run {
        viewModel.chequeReception?.let {
            val bankModel = ShebaUtil.getBankByBankCode(it.bankCode)
            layoutBankName.dataBinding.run {
                textViewValue.text = bankModel.name
                imageViewRow.visibility = View.VISIBLE
                imageViewRow.setImageResource(bankModel.logo)
            }
        }
    }

    private fun setAgentLayout() = binding.informationLayout.run {
        // The agent rows appear only when an agent is selected. The name row joins first and last
        // name with a space, and the national-code row takes its title from the agent's
        // customerType.
        if (viewModel.selectedAgent != null) {
            layoutAgentName.visibility = View.VISIBLE
            layoutAgentName.dataBinding.textViewValue.text =
                "${viewModel.selectedAgent?.firstName} ${viewModel.selectedAgent?.lastName}"

            layoutAgentNationalCode.visibility = View.VISIBLE
            layoutAgentNationalCode.dataBinding.run {
                textViewValue.text = viewModel.selectedAgent?.nationalCode
                textViewTitle.text =
                    SayadUtil.getAgentTypeTitle(viewModel.selectedAgent?.customerType)
            }
        } else {
            layoutAgentName.visibility = View.GONE
            layoutAgentNationalCode.visibility = View.GONE
        }
    }

    private fun setChequeInformationValues() {
        binding.informationLayout.apply {
            // Hides the status and description rows, writes the due date with slashes, and shows
            // the amount in bold Persian type.
            layoutStatus.visibility = View.GONE
            layoutDescription.visibility = View.GONE
            layoutDueDate.dataBinding.textViewValue.text =
                DateUtil.getDateWithSlash(information?.chequeInfo?.dueDate)
            layoutAmount.dataBinding.textViewValue.setTypeface(Util.getPersianTypeface(), Typeface.BOLD)
        }
        setBankLayout()
        setAgentLayout()
    }

    private fun prepareRequest(): PichakChequeAcceptRequestEntity {
        // Field order is decision code, description, sayadId, then agent national code. The
        // decision is the ChequeConfirm code turned into a string.
        return PichakChequeAcceptRequestEntity(
            getAcceptedChequeCode().code.toString(),
            binding.editTextDescription.text?.toString(),
            viewModel.chequeReception?.sayadId,
            viewModel.selectedAgent?.nationalCode
        )
    }

    private fun getAcceptedChequeCode(): ChequeConfirm {
        // Any state other than the accept button being checked counts as Rejected, including
        // neither button checked.
        return if (binding.radioButtonAccept.isChecked)
            ChequeConfirm.Accepted
        else ChequeConfirm.Rejected
    }

    private fun showSuccessAlert(requestTraceId: String?) {
        try {
            // The dialog's positive button finishes the host activity, so closing it ends the
            // whole confirm flow.
            MessageBox.Builder(requireContext())
                .setTitle(getString(R.string.message_Code1))
                .setMessage(getString(R.string.traceId) + " : \n" + requestTraceId)
                .setPositiveButton(getString(R.string.cmd_close)) { dialog, _ ->
                    host.finish()
                }.create(false)
                .show()
        } catch (e: Exception) {
            // Failures, such as requireContext throwing once the fragment is detached, are logged
            // here and not rethrown.
            Log.e(javaClass.simpleName, e.message)
        }
    }
}
