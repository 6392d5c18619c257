package mobile.banking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mob.banking.android.R
import mobile.banking.enums.PodBillType
import mobile.banking.rest.entity.MCIBillResponseEntity
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.BillViewModel

/**
 * The mobile number's two bills, asked from the bank when the sheet opens: the one of the ended period and the one
 * up to now. Tapping an answered bill keeps it as the view model's selected bill and opens the confirm step for its
 * period (a settled period opens it too, for a periodic payment).
 */
class MCIBillBottomSheetDialog() : BottomSheetDialogFragment() {

    /** The number and payment type go in the arguments, so the sheet the system makes again keeps them. */
    constructor(mobileNumber: String, billPaymentType: Int) : this() {
        arguments = bundleOf("mobileNumber" to mobileNumber, "billPaymentType" to billPaymentType)
    }

    private val mobileNumber get() = requireArguments().getString("mobileNumber")!!
    private val navController get() = Navigation.findNavController(requireActivity(), R.id.navHost)
    private val viewModel get() = ViewModelProvider(requireActivity())[BillViewModel::class.java]

    private lateinit var endOfPeriodRow: TextView
    private lateinit var midOfPeriodRow: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(requireContext()).apply { text = mobileNumber })
        endOfPeriodRow = TextView(requireContext()).also { root.addView(it) }
        midOfPeriodRow = TextView(requireContext()).also { root.addView(it) }
        Util.setFont(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.getEndOfPeriodMCIBillResponseLiveData(), endOfPeriodRow, PodBillType.MOBILE, R.string.bill_end_of_period)
        observe(viewModel.getMidOfPeriodMCIBillResponseLiveData(), midOfPeriodRow, PodBillType.MOBILENOW, R.string.bill_mid_of_period)
        viewModel.mciBillInquiry(mobileNumber)
    }

    private fun observe(liveData: LiveData<Resource<MCIBillResponseEntity>>, row: TextView, podBillType: PodBillType, titleId: Int) {
        row.text = getString(titleId) + ": " + getString(R.string.waitMessage)
        liveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val bill = resource.data?.podInvoiceBills?.firstOrNull()
                    row.text = getString(titleId) + ": " +
                            if (bill == null) getString(R.string.bill_settled) else Util.getSeparatedValueSupportOther(bill.amount.toString())
                    row.setOnClickListener {
                        viewModel.selectedMciBill = resource.data
                        dismiss()
                        navController.navigate(R.id.MCIBillConfirmFragment, bundleOf("podBillType" to podBillType))
                    }
                }
                Resource.Status.ERROR -> {
                    row.text = getString(titleId) + ": " + (resource.message ?: getString(R.string.server_error))
                    row.setOnClickListener(null)
                }
                else -> {}
            }
        }
    }
}
