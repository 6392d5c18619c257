/*
 * Shows the details of one digital cheque book, taken from the navigation argument
 * detailDigitalChequeBook, as a column of labelled rows. onCreateView inflates the layout into
 * binding, and setUpForm then fills each row through setChequeBookValue or setDateValue, which
 * hide a row whose value fails the validity check instead of showing it.
 * ChakadUtil.hasOfflineDigitalChequeBook() decides both which code fills the reference row and
 * which status enum styles the status row. The init and liveDataObserver hooks are empty, so
 * nothing here observes the view model.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDetailReportDigitalChequeBookBinding

import mobile.banking.enums.DigitalChequeBookStatus
import mobile.banking.enums.OfflineDigitalChequeBookStatus
import mobile.banking.util.ChakadUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.util.ValidationUtil
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.TextRowComponent
import mobile.banking.viewmodel.ReportDetailsViewModel

class DetailReportDigitalChequeBookFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<ReportDetailsViewModel>(R.layout.fragment_detail_report_digital_cheque_book) {

    /**
     * Assigned only in onCreateView; as a lateinit property, reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDetailReportDigitalChequeBookBinding
    override fun init(view: View) {

    }


    override fun liveDataObserver() {

    }

    private val detailArgs: DetailReportDigitalChequeBookFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast ties layoutId, given to the base class by the constructor, to this binding
        // type; a layout with a different binding would make it throw ClassCastException.
        binding = inflateLayout(layoutId, container) as FragmentDetailReportDigitalChequeBookBinding
        return binding.root
    }

    override fun setUpForm() {
        val chequeBookUiModel = detailArgs.detailDigitalChequeBook
        setChequeBookValue(chequeBookUiModel.depositNumber.toString(),binding.depositNumberField)
        setChequeBookValue(chequeBookUiModel.chequeBookTypeDescription.toString(),binding.chequeBookTypeField)
        setChequeBookValue(chequeBookUiModel.chequeBookCount.toString(),binding.pageCountField)

        // Offline books are identified by trackingCode and others by requestCode; if the chosen
        // code fails its check, the reference row is left untouched with whatever visibility the
        // layout gives it.
        if (ChakadUtil.hasOfflineDigitalChequeBook()) {
            if (ValidationUtil.hasValidValue(chequeBookUiModel.trackingCode)){
                setChequeBookValue(chequeBookUiModel.trackingCode.toString(),binding.referenceNumberField)
            }
        }else{
            if (Util.hasValidValue(chequeBookUiModel.requestCode)){
                setChequeBookValue(chequeBookUiModel.requestCode.toString(),binding.referenceNumberField)
            }
        }
        setDateValue(chequeBookUiModel.persianDateAndTime.toString())

        if (Util.hasValidValue(chequeBookUiModel.statusDescription)){
            // A null status sets statusStyle to null; otherwise the same offline flag used above
            // picks which enum parses it, so the style follows the same mode as the reference
            // code.
            binding.statusChequeBookField.dataBinding.textViewStatus.statusStyle = (chequeBookUiModel.status?.let {
                if (ChakadUtil.hasOfflineDigitalChequeBook())
                    OfflineDigitalChequeBookStatus.parse(it)
                else DigitalChequeBookStatus.parse(it)

            })
            binding.statusChequeBookField.dataBinding.textViewStatus.text = chequeBookUiModel.statusDescription.toString()
        }else binding.statusChequeBookField.visibility = View.GONE


    }

    private fun setDateValue(value: String) {
        if (ValidationUtil.hasValidValue(value)) {
            binding.requestTimeField.dataBinding.textViewValue.text = value
        } else binding.requestTimeField.visibility = View.GONE
    }

    /**
     * Shows the value at 15sp with links disabled, or hides the row when the value fails the
     * check; unlike the ResponsiveTextRowComponent overload, it never sets the row back to
     * VISIBLE.
     */
    private fun setChequeBookValue(value: String, componentView: TextRowComponent) {
        if (ValidationUtil.hasValidValue(value)) {
            Utils.disableLinkableTextview(componentView.dataBinding.textViewValue)
            componentView.dataBinding.textViewValue.text = value
            componentView.dataBinding.textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        } else componentView.visibility = View.GONE
    }

    private fun setChequeBookValue(
        value: String,
        componentView: ResponsiveTextRowComponent
    ) {
        if (ValidationUtil.hasValidValue(value)) {
            // Setting VISIBLE explicitly undoes an earlier GONE if this row is filled again with a
            // valid value.
            componentView.visibility = View.VISIBLE
            Utils.disableLinkableTextview(componentView.dataBinding.textViewValue)
            componentView.dataBinding.textViewValue.text = value
            componentView.dataBinding.textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);

        } else componentView.visibility = View.GONE

    }

}
