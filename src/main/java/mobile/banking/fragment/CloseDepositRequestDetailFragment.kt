/*
 * Shows one deposit-closing request, taken from the navigation arguments, as rows of a fixed
 * detail layout. init reads each field of the model as a string and passes it to a helper. The
 * helper either fills the row's value text at 15sp or hides the row when ValidationUtil rejects
 * the value. Status, request gateway and the partial flag are first mapped to localized strings.
 * init depends on binding, which onCreateView sets. Any exception while filling is caught and
 * logged, and the rows not yet reached keep their layout defaults.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.fragment.navArgs

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDepositCloseRequestDetailBinding

import mobile.banking.enums.CloseDepositStatus
import mobile.banking.util.ChequeUtil
import mobile.banking.util.Log
import mobile.banking.util.Utils
import mobile.banking.util.ValidationUtil
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.TextRowComponent
import mobile.banking.viewmodel.DepositCloseViewModel

class CloseDepositRequestDetailFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DepositCloseViewModel>(layoutId = R.layout.fragment_deposit_close_request_detail) {

    /**
     * depositCloseModel is nullable. When it is absent, init fills no rows.
     */
    private val args: CloseDepositRequestDetailFragmentArgs by navArgs()
    private lateinit var binding: FragmentDepositCloseRequestDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires inflateLayout to return this exact binding type; any other type throws
        // ClassCastException.
        binding = inflateLayout(layoutId, container) as FragmentDepositCloseRequestDetailBinding
        return binding.root
    }


    override fun liveDataObserver() {
    }

    override fun init(view: View) {
        try {

            args.depositCloseModel?.let { depositCloseModel ->

                validateParameter(
                    depositCloseModel.depositNumber.toString(),
                    binding.depositNumberField
                )
                validateParameter(
                    depositCloseModel.amountSettlementDepositNumber.toString(),
                    binding.destinationDepositNumberField
                )
                // This row shows the branch name resolved from the code, not the code itself.
                validateAgentBranchCode(
                    depositCloseModel.agentBranchCode.toString(),
                    binding.branchNameField
                )
                // The type and system rows go through getTextview, so they are never hidden,
                // unlike the rows handled by the validate helpers.
                getTextview(binding.typeCloseDepositField).text =
                    getTypeDepositClose(depositCloseModel.partialCloseDeposit)

                // The status text and the status style are both derived from mainState, so the
                // label and its styling stay consistent.
                binding.stateField.dataBinding.textViewStatus.text = getStatus(
                    depositCloseModel.mainState
                ).toString()
                binding.stateField.dataBinding.textViewStatus.statusStyle =
                    CloseDepositStatus.parse(depositCloseModel.mainState)

                getTextview(binding.systemField).text =
                    getTypeSystem(depositCloseModel.requestGateway)

                // Both date rows take the raw value and show it converted to the Jalali calendar.
                validateDateParameter(
                    depositCloseModel.requestTime.toString(),
                    binding.dateRequestField
                )

                validateDateParameter(
                    depositCloseModel.stateTime.toString(),
                    binding.dateStateField
                )
                validateParameter(
                    depositCloseModel.comment.toString(),
                    binding.commentField
                )
            }
        } catch (e:Exception){
            // Only the message is logged. Rows filled before the failure keep their values.
            Log.e(null, e.message)
        }
    }

    override fun setUpForm() {

    }

    /**
     * Matches the state against each CloseDepositStatus code. For example, a state equal to
     * Done.code yields closeDepositStatusDone. Any code not listed falls back to the Unknown
     * label.
     */
    private fun getStatus(state: Int): String {
        return when (state) {
            CloseDepositStatus.Unknown.code -> requireActivity().getString(R.string.closeDepositStatusUnknown)

            CloseDepositStatus.Registered.code -> requireActivity().getString(R.string.closeDepositStatusRegister)

            CloseDepositStatus.Done.code -> requireActivity().getString(R.string.closeDepositStatusDone)

            CloseDepositStatus.Rejected.code -> requireActivity().getString(R.string.closeDepositStatusReject)

            CloseDepositStatus.Checking.code -> requireActivity().getString(R.string.closeDepositStatusChecking)

            CloseDepositStatus.Cancelled.code -> requireActivity().getString(R.string.closeDepositStatusCancel)

            else -> requireActivity().getString(R.string.closeDepositStatusUnknown)
        }
    }

    /**
     * 1 maps to internet, 2 to telephone and 4 to mobile. Any other value, such as 0 or 3, also
     * shows the mobile label.
     */
    private fun getTypeSystem(type: Int): String {
        return when (type) {
            1 -> requireActivity().getString(R.string.close_register_internet)
            2 -> requireActivity().getString(R.string.close_register_telephone)
            4 -> requireActivity().getString(R.string.close_register_mobile)

            else -> requireActivity().getString(R.string.close_register_mobile)
        }
    }

    /**
     * true selects detailTypeDepositClose and false selects totalTypeDepositClose.
     */
    private fun getTypeDepositClose(state: Boolean): String {
        return if (state) {
            getString(R.string.detailTypeDepositClose)
        } else {
            getString(R.string.totalTypeDepositClose)
        }
    }

    /**
     * For a valid value, link handling on the text view is disabled before the text is set and
     * sized to 15sp. An invalid value hides the whole row with GONE, so it takes no space.
     */
    private fun validateParameter(value: String, textRowComponent: TextRowComponent) {
        if (ValidationUtil.hasValidValue(value)) {
            Utils.disableLinkableTextview(textRowComponent.dataBinding.textViewValue)
            textRowComponent.dataBinding.textViewValue.text = value
            textRowComponent.dataBinding.textViewValue.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )

        } else {
            textRowComponent.visibility = View.GONE
        }
    }

    /**
     * Same logic as the TextRowComponent overload, but for ResponsiveTextRowComponent, which the
     * destination deposit number row uses.
     */
    private fun validateParameter(
        value: String,
        textRowComponent: ResponsiveTextRowComponent
    ) {
        if (ValidationUtil.hasValidValue(value)) {
            Utils.disableLinkableTextview(textRowComponent.dataBinding.textViewValue)
            textRowComponent.dataBinding.textViewValue.text = value
            textRowComponent.dataBinding.textViewValue.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )

        } else {
            textRowComponent.visibility = View.GONE
        }
    }

    /**
     * Both the code and the name resolved from it must be valid. A code with no resolvable name
     * therefore hides the row. getAgentBranchName is called twice, once to check and once to
     * display.
     */
    private fun validateAgentBranchCode(value: String, textRowComponent: TextRowComponent) {
        if (ValidationUtil.hasValidValue(value) && ValidationUtil.hasValidValue(ChequeUtil.getAgentBranchName(value))
        ) {
            textRowComponent.dataBinding.textViewValue.text =
                ChequeUtil.getAgentBranchName(value)
            textRowComponent.dataBinding.textViewValue.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )
        } else {
            textRowComponent.visibility = View.GONE
        }
    }

    /**
     * Unlike validateParameter, link handling is not disabled here. The converted date string is
     * shown instead of the raw value.
     */
    private fun validateDateParameter(value: String, textRowComponent: TextRowComponent) {
        if (ValidationUtil.hasValidValue(value)) {
            textRowComponent.dataBinding.textViewValue.text =
                Utils.convertGregorianToJalaliDate(value, Utils.dateFormatDateTime, true)
            textRowComponent.dataBinding.textViewValue.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )
        } else {
            textRowComponent.visibility = View.GONE
        }
    }

    /**
     * Setting the text size to 15sp is a side effect of fetching the view.
     */
    fun getTextview(view: TextRowComponent): TextView {
        view.dataBinding.textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        return view.dataBinding.textViewValue
    }

}
