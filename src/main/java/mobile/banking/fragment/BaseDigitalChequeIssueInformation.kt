/*
 * Shows the details of a digital cheque being issued, read-only, in a fragment that shares its
 * view model with the host activity. After the view is created, the base class calls init. init
 * picks the cheque model, either from the view model's issueRequestModel or, when that is null,
 * from the activity intent extra "digitalChequeModel". It fills in the reason name from the list
 * of reason items. It then adds one key/value row per field to contentLayout and hands the
 * receiver and signer lists to two recycler views. Subclasses supply the remaining BaseFragment
 * hooks.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeIssueInformationBinding

import mobile.banking.adapter.DigitalChequeReceiverInformationAdapter
import mobile.banking.adapter.DigitalChequeSignersInformationAdapter
import mobile.banking.dataSource.DigitalChequeIssueDataSource
import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport
import mobile.banking.enums.DigitalChequeSignersAdapterType
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.rest.entity.chakad.IssueDigitalChequeRequestEntity
import mobile.banking.util.DateUtil
import mobile.banking.util.ShebaUtil
import mobile.banking.util.TransferUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeIssueViewModel

/**
 * Shared fragment for displaying issued digital cheque information
 */
abstract class BaseDigitalChequeIssueInformation(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeIssueViewModel>(R.layout.fragment_digital_cheque_issue_information) {

    /**
     * The adapters are protected so subclasses can reach the same instances that are attached to
     * the recycler views.
     */
    protected val signersAdapter = DigitalChequeSignersInformationAdapter(DigitalChequeSignersAdapterType.Issue)
    protected val receiverAdapter = DigitalChequeReceiverInformationAdapter()
    /**
     * Stays null until setModelToShow runs in init, and stays null if neither source gives a
     * model, in which case no detail rows are added.
     */
    private var modelToShow: IssueDigitalChequeRequestEntity? = null

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDigitalChequeIssueInformationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This replaces the base class's plain inflation so the typed binding is kept;
        // inflateLayout also applies the app font to the whole tree.
        binding = inflateLayout(R.layout.fragment_digital_cheque_issue_information, container) as FragmentDigitalChequeIssueInformationBinding
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so viewModel is already set to the activity-scoped
        // instance when the base class's reflective type lookup finds no type argument and only
        // logs.
        viewModel = ViewModelProvider(requireActivity())[DigitalChequeIssueViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun init(view: View) {
        // Order matters: both later calls read modelToShow, so it must be chosen first.
        setModelToShow()
        setWidgetValues(binding.contentLayout)
        setAdapterWidgetValues()
    }

    /**
     * Rows are appended in call order, so the order of these calls is the order on screen; calling
     * it twice adds every row twice.
     */
    protected fun setWidgetValues(view: LinearLayout) {
        modelToShow?.let { model ->
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.deposit_Number),
                value = model.depositNumber
            )
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.sayadChequeId),
                value = model.sayadId
            )
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.chequeSerialNumber),
                value = model.chequeSerialNumber
            )
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.chequeSeriesNumber),
                value = model.chequeSeriesNumber
            )
            // Only the amount row passes the full parameter list, which adds a rial icon sized
            // from 35 dp converted to pixels; the amount is formatted by getCurrencyValue from its
            // string form.
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.cheque_Amount),
                value = Utils.getCurrencyValue(model.amount.toString()),
                imageRes = R.drawable.green_rial_without_padding,
                textColorRes = R.color.textColor1,
                flag = false,
                millimeter = 15,
                isImageEnd = false,
                setFilledImage = false,
                widthDp = Util.dpToPx(35f).toInt(),
                heightDp = Util.dpToPx(35f).toInt(),
                null,
                1
            )

            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.chequeExpireDate),
                value = DateUtil.getDateWithSlash(model.dueDate)
            )
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.destSheba2),
                value = ShebaUtil.addSpaceAfterIR(model.toIban)
            )
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.cheque_babat),
                value = model.reasonName?.text1
            )
            Utils.addResponsiveRowToLayout(
                view,
                context = requireContext(),
                key = getString(R.string.chequeDescription),
                value = model.description
            )
        }
    }

    private fun initSigners(signers: ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>?) {
        signersAdapter.submitList(signers)
    }

    private fun initReceivers(receivers: ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>?) {
        receiverAdapter.submitList(receivers)
    }

    /**
     * The adapters are attached even when modelToShow is null, so the lists then stay empty and no
     * exception is thrown.
     */
    private fun setAdapterWidgetValues() {
        modelToShow?.let { model ->
            initReceivers(model.receivers)
            initSigners(model.signers)
        }
        binding.recyclerViewSigners.adapter = signersAdapter
        binding.recyclerViewReceivers.adapter = receiverAdapter
    }

    private fun setModelToShow() {
        // The view model's pending request takes priority. The intent extra is cast with a
        // nullable cast, so a missing extra passes null to prepareDataForSelect, while an extra of
        // another type makes the cast throw.
        modelToShow = viewModel.issueRequestModel.value ?: DigitalChequeIssueDataSource()
            .prepareDataForSelect(activity?.intent?.extras?.get("digitalChequeModel") as DigitalChequeIssueModelReport?)
        // set cheque Reason name
        modelToShow?.let { model ->
            val reasonItems = TransferUtil.getBabatItems(requireContext())
            // If no item matches model.reason, reasonName stays null and the reason row shows no
            // value.
            val selectedReason = reasonItems.firstOrNull { it.value == model.reason }
            // This mutates the model in place; when it came from the view model, the shared
            // request object gets the reason name too.
            model.reasonName = selectedReason
        }
    }
}
