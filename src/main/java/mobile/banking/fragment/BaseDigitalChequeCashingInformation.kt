/*
 * Shows a read-only summary of a digital cheque being cashed, reading the first entry of the
 * preview model's inquiryChequeResultList from an activity-scoped DigitalChequeCashingViewModel.
 * onCreate must set the view model before the base onCreate runs, and onCreateView inflates the
 * binding that init later fills. init appends labelled rows for the cheque's fields to the content
 * layout, maps the holders and signers into DigitalChequeGuarantorAndSignerNetworkModel lists for
 * two adapters, and then attaches those adapters. Subclasses inherit the binding and both adapters
 * through protected members.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDigitalChequeCashingInformationBinding

import mobile.banking.adapter.DigitalChequeReceiverInformationAdapter
import mobile.banking.adapter.DigitalChequeSignersInformationAdapter
import mobile.banking.enums.DigitalChequeSignersAdapterType
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.rest.entity.sayyad.PichakChequeHolderAndSingerEntity
import mobile.banking.util.DateUtil
import mobile.banking.util.ShebaUtil
import mobile.banking.util.TransferUtil.getBabatName
import mobile.banking.util.Util.dpToPx
import mobile.banking.util.Utils
import mobile.banking.util.Utils.addResponsiveRowToLayout
import mobile.banking.viewmodel.DigitalChequeCashingViewModel

/**
 * Abstract base for cashing-information screens; useSharedViewModel defaults to true and a
 * subclass can pass a different value.
 */
abstract class BaseDigitalChequeCashingInformation(override var useSharedViewModel: Boolean = true) :
    BaseFragment<DigitalChequeCashingViewModel>(R.layout.fragment_digital_cheque_cashing_information) {

    protected lateinit var binding: FragmentDigitalChequeCashingInformationBinding
    /**
     * Created once with the fragment, so the same adapter instance is reattached each time init
     * runs; the Cashing type is fixed here.
     */
    protected val signersAdapter = DigitalChequeSignersInformationAdapter(DigitalChequeSignersAdapterType.Cashing)
    protected val receiverAdapter = DigitalChequeReceiverInformationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taking the view model from the activity's provider shares one instance with the other
        // fragments of that activity, and assigning it first means the base onCreate already sees
        // it.
        viewModel = ViewModelProvider(requireActivity())[DigitalChequeCashingViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast requires inflateLayout to return this exact binding type for this layout,
        // otherwise a ClassCastException is thrown.
        binding = inflateLayout(
            R.layout.fragment_digital_cheque_cashing_information,
            container
        ) as FragmentDigitalChequeCashingInformationBinding
        return binding.root
    }

    override fun init(view: View) {
        binding.contentLayout.apply {
            setWidgetValues(this)
        }
        // Precondition: when inquiryChequeResultList is non-null it must hold at least one
        // element, because get(0) on an empty list throws; a null list or null chequeInfo skips
        // both lists.
        viewModel.previewModel.value?.inquiryChequeResultList?.get(0)?.let { chequeData ->
            chequeData.chequeInfo?.let { info ->
                initReceivers(info.holders)
                initSigners(info.signers)
            }
        }

        // Lists are submitted before the adapters are set on the RecyclerViews, so the first
        // layout already has the data.
        binding.recyclerViewSigners.adapter = signersAdapter
        binding.recyclerViewReceivers.adapter = receiverAdapter

    }

    /**
     * Rows are added in the order of the calls below, which fixes their display order; nothing is
     * added when the list is null.
     */
    protected fun setWidgetValues(contentLayout: LinearLayout) {
        viewModel.previewModel.value?.inquiryChequeResultList?.get(0)?.let { chequeData ->
            ShebaUtil.getBankByBankCode(chequeData.bankCode)?.let { bankModel ->
                val logo = bankModel.logo
                // The bank row appears only when getBankByBankCode finds a bank for the cheque's
                // bankCode, and it also shows that bank's logo.
                addResponsiveRowToLayout(
                    contentLayout,
                    requireContext(),
                    getString(R.string.cheque_NameOfBank),
                    bankModel.name,
                    logo,
                    false,
                    true
                )
            }

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.sayadChequeId),
                chequeData.sayadId
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.cheque_State),
                chequeData.chequeInfo?.chequeStatusStr
            )

            // The deposit comes from the cashing request, not from the inquired cheque data.
            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.payment_deposit),
                viewModel.cashingDigitalChequeRequest.value?.holderDepositNumber,
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.chequeSerialNumber),
                chequeData.chequeInfo?.serialNo
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.chequeSeriesNumber),
                chequeData.chequeInfo?.seriesNo
            )

            // The amount is formatted as currency; the two size arguments are 35dp converted to
            // pixels and truncated to Int.
            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.cheque_Amount),
                Utils.getCurrencyValue(chequeData.chequeInfo?.amount.toString()),
                R.drawable.green_rial_without_padding,
                R.color.textColor1,
                false,
                15,
                false,
                false,
                dpToPx(35f).toInt(),
                dpToPx(35f).toInt(),
                null,
                1
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.digital_cheque_media),
                chequeData.chequeInfo?.chequeMediaStr
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.cheque_Type),
                chequeData.chequeInfo?.chequeTypeStr
            )

            // The source IBAN is passed through addSpaceAfterIR before display.
            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.digital_cheque_cashing_sheba_title),
                ShebaUtil.addSpaceAfterIR(chequeData.chequeInfo?.fromIban)
            )

            // Issue date shows date and time, and every '-' in the formatted text becomes '|'; the
            // due date below shows date only.
            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.digital_cheque_cashing_issue_due_date),
                DateUtil.getDateAndTimeWithSlash(chequeData.chequeInfo?.issueDate).replace('-', '|')
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.chequeExpireDate),
                DateUtil.getDateWithSlash(chequeData.chequeInfo?.dueDate)
            )

            // The stored reason value is turned into display text by getBabatName.
            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.concernTitle),
                getBabatName(
                    requireContext(),
                    chequeData.chequeInfo?.reason
                )
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.chequeDescription),
                chequeData.chequeInfo?.description
            )

            addResponsiveRowToLayout(
                contentLayout,
                requireContext(),
                getString(R.string.digital_cheque_cashing_bouncing),
                viewModel.getBouncingChequeTitle()
            )
        }
    }

    /**
     * idType is parsed leniently: "1" becomes 1, while a non-numeric string becomes null; a null
     * signers list submits null to the adapter.
     */
    private fun initSigners(signers: ArrayList<PichakChequeHolderAndSingerEntity>?) {
        signersAdapter.submitList(
            signers?.map { signer ->
                DigitalChequeGuarantorAndSignerNetworkModel(
                    name = signer.name,
                    idCode = signer.idCode,
                    idType = signer.idType?.toIntOrNull(),
                    legalStamp = signer.legalStamp,
                    idTypeDescription = signer.idTypeDescription
                )
            }
        )
    }

    /**
     * Unlike signers, receivers carry only name, idCode and idType, so legalStamp and
     * idTypeDescription are not passed.
     */
    private fun initReceivers(receivers: ArrayList<PichakChequeHolderAndSingerEntity>?) {
        receiverAdapter.submitList(
            receivers?.map { receiver ->
                DigitalChequeGuarantorAndSignerNetworkModel(
                    name = receiver.name,
                    idCode = receiver.idCode,
                    idType = receiver.idType?.toIntOrNull(),
                )
            }
        )
    }

}
