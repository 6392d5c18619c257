/*
 * Shows the details of one digital cheque satchel entry taken from the navigation arguments. The
 * same label and value rows and status badge are filled into two places: the visible content and a
 * copy inside the share layout. init fixes the order: setModelToShow must run first, because every
 * later step reads modelToShow. Then the rows are filled into both layouts, the status widgets are
 * styled, and the host activity's share icon is wired to export the share copy. Nothing is
 * observed from the view model, so the screen is built once from the argument.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeSatchelDetailsBinding

import mobile.banking.activity.DigitalChequeSatchelActivity
import mobile.banking.enums.DigitalChequeSatchelState
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel
import mobile.banking.util.ShebaUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.viewmodel.DigitalChequeSatchelViewModel

class DigitalChequeSatchelDetailsFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeSatchelViewModel>(R.layout.fragment_digital_cheque_satchel_details) {
    private lateinit var binding: FragmentDigitalChequeSatchelDetailsBinding
    private val args: DigitalChequeSatchelDetailsFragmentArgs by navArgs()
    /**
     * Stays null until setModelToShow runs. Every reader uses safe calls, so with no model both
     * layouts stay without rows and the status texts are blank.
     */
    private var modelToShow: DigitalChequeSatchelModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so init and the share listener depend on this assignment having
        // happened first.
        binding = inflateLayout(R.layout.fragment_digital_cheque_satchel_details, container) as FragmentDigitalChequeSatchelDetailsBinding
        return binding.root
    }

    override fun init(view: View) {
        setModelToShow()
        val layout = binding.contentLayout
        // The rows are filled twice, into the visible layout and into the share copy, so that the
        // exported receipt carries the same fields as the screen.
        setWidgetValues(layout)
        setWidgetValues(binding.contentLayoutShare)
        setStatusStyleWidgets()
        setOnShareClickListener()
    }

    private fun setStatusStyleWidgets() {
        // orEmpty gives an empty text instead of the string "null" when the model or its
        // description is missing.
        binding.statusValue.text = modelToShow?.chequeStatusDescription.orEmpty()
        // parse receives null whenever there is no model or no state, and whatever it returns for
        // that case decides the badge style.
        binding.statusValue.statusStyle = DigitalChequeSatchelState.parse(modelToShow?.digitalSatchelState)
        binding.statusValueShare.text = modelToShow?.chequeStatusDescription.orEmpty()
        binding.statusValueShare.statusStyle = DigitalChequeSatchelState.parse(modelToShow?.digitalSatchelState)
    }

    private fun setWidgetValues(layout: LinearLayout) {
        // The whole block is skipped when there is no model. The bank row below is added only when
        // bankLogo is non-null, and the logo is passed where the other rows pass a colour
        // resource.
        modelToShow?.let { model ->
            model.bankLogo?.let { bankLogo ->
                Utils.addResponsiveRowToLayout(
                    layout,
                    requireContext(),
                    getString(R.string.digital_cheque_cashing_satchel_bank_name),
                    model.bankName,
                    bankLogo,
                    textLink = false,
                    imageUrl = true
                )
            }
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.digital_cheque_satchel_branch_code),
                model.branchCode.toString(),
                R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.sayadChequeId),
                model.sayadId, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.chequeSerialNumber),
                model.serialNo, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.chequeSeriesNumber),
                model.seriesNo, R.color.textColor1, textLink = false
            )
            // The amount is formatted by getCurrencyValue from its string form. This row uses the
            // long positional overload, with a rial drawable and a 35 by 35 dp size converted to
            // pixels through dpToPx.
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.cheque_Amount),
                Utils.getCurrencyValue(model.amount.toString()),
                R.drawable.green_rial_without_padding, R.color.colorAccept, false, 15, false, false,
                Util.dpToPx(35f).toInt(), Util.dpToPx(35f).toInt(), null, 1
            )
            // The IBAN goes through ShebaUtil.addSpaceAfterIR before it is shown, unlike the other
            // plain text rows.
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.digital_cheque_cashing_sheba_title),
                ShebaUtil.addSpaceAfterIR(model.fromIban),
                R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.chequeExpireDate),
                model.dueDate, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.digital_cheque_media),
                model.chequeMediaDescription, R.color.textColor1,
                textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.cheque_Type),
                model.chequeTypeDescription, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.chequeBlockStatus),
                model.blockStatusDescription, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.chequeGuaranteeStatus),
                model.guaranteeStatusDescription, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.digital_cheque_shared_cheque),
                model.shared, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.digital_cheque_cash_ability),
                model.locked, R.color.textColor1, textLink = false
            )
            Utils.addResponsiveRowToLayout(
                layout, requireContext(),
                getString(R.string.chequeDescription),
                model.description, R.color.textColor1, textLink = false
            )
        }
    }

    /**
     * Both hooks are empty because all data comes from the navigation argument, with nothing to
     * observe or prepare.
     */
    override fun liveDataObserver() {}
    override fun setUpForm() {}

    private fun setModelToShow() {
        // Copies the navigation argument into the field that the other methods read.
        modelToShow = args.model
    }
    private fun setOnShareClickListener() {
        // The share icon lives in the host activity's header, so the listener is set on the
        // activity's binding. The cast throws if the fragment is hosted by any other activity.
        val activity = activity as DigitalChequeSatchelActivity
        activity.binding.header.shareImageView.setOnClickListener {
            val layout = binding.shareLayout
            // Only shareLayout is exported, not contentLayout, and it is handed this fragment's
            // lifecycleScope for the sharing work.
            Utils.shareData(layout, "digital cheque issue receipt", lifecycleScope)
        }
    }
}
