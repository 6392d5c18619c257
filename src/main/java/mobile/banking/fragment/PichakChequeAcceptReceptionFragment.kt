/*
 * Shows a cheque confirmation result in two copies of the same cheque layout: one on screen and
 * one used as a shareable receipt. setUpForm takes the host activity's report, if there is one,
 * and converts it into the view model's selected agent and cheque reception. It then binds that
 * reception to both layouts and fills their rows through the private extension functions. It also
 * sets the host header and the receipt title. Pressing back finishes the host activity, and
 * onShareClick saves the hidden share layout as an image.
 */
package mobile.banking.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import mob.banking.android.R
import mob.banking.android.databinding.FragmentPichakChequeAcceptReceptionBinding
import mob.banking.android.databinding.ViewChequeAcceptBinding

import mobile.banking.activity.PichakChequeConfirmActivity
import mobile.banking.dataSource.SayadChequeConfirmDataSource
import mobile.banking.model.BankModel
import mobile.banking.util.BitmapUtil
import mobile.banking.util.DateUtil
import mobile.banking.util.SayadUtil
import mobile.banking.util.ShebaUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.PichakChequeConfirmViewModel

class PichakChequeAcceptReceptionFragment(override var useSharedViewModel: Boolean = true) :
    BaseFragment<PichakChequeConfirmViewModel>(R.layout.fragment_pichak_cheque_accept_reception) {


    lateinit var binding: FragmentPichakChequeAcceptReceptionBinding
    /**
     * Assigned in onCreateView. setUpForm and the back callback use it, so they must run only
     * after the view has been created.
     */
    private lateinit var host: PichakChequeConfirmActivity


    override fun setUpForm() {

        // When the host holds a report, it replaces the view model's agent and reception. Without
        // one, whatever reception the view model already holds is shown.
        host.pichakChequeConfirmReport?.let {

            val converter = SayadChequeConfirmDataSource(requireContext())

            viewModel.selectedAgent =
                converter.convertChequeConfirmBeneficiariesReportToPichakChequeBeneficiariesEntity(
                    it.agent
                )

            viewModel.chequeReception = converter.prepareDataForSelect(it)
        }

        // Both bindings get the same reception object as their information variable. The set*
        // extension functions read from that variable.
        viewModel.chequeReception?.let {
            binding.informationLayout.setInformation(it)
            binding.shareInformation.setInformation(it)
        }

        // Runs even when there is no reception. The null-safe reads then leave the bank,
        // description and agent rows as they are.
        binding.informationLayout.setChequeInformationValues()
        binding.shareInformation.setChequeInformationValues()

        host.binding.header.apply {
            this.activityTitleTextview.text = getString(R.string.cheque_Status_Inquiry_reception_title)
            this.closeImageView.visibility = View.GONE
        }

       prepareShareData()

    }

    private fun prepareShareData() {
        binding.shareTitle.apply {

            text1.text = getString(R.string.main_Title2)
            // The status text is compared with a string resource, so a match depends on the
            // localized text. Any other status, including null, gets the reject receipt title.
            if (viewModel.chequeReception?.chequeInfo?.chequeStatusStr == getString(R.string.message_Code15))
                text2.text = getString(R.string.cheque_accept_receipt)
            else
                text2.text = getString(R.string.cheque_reject_receipt)
        }
    }


    override fun init(view: View) {
    }

    override fun liveDataObserver() {
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_pichak_cheque_accept_reception,
            container,
            false
        )
        // The font is applied to the whole inflated tree before the base class sees the view.
        Util.setFont(binding.root as ViewGroup)

        // Throws ClassCastException if the fragment is attached to any other activity type.
        host = activity as PichakChequeConfirmActivity

        // binding and host are assigned before this call, so they are ready for anything it
        // triggers. The view the superclass returns is discarded in favour of binding.root.
        super.onCreateView(inflater, container, savedInstanceState)


        return binding.root
    }


    /**
     * hide the share layout, then save it as an image
     */
    private fun onShareClick(view: View) {
        // INVISIBLE keeps the layout measured and sized while hiding it from the user. GONE would
        // leave nothing to capture.
        binding.shareLayout.visibility = View.INVISIBLE
        // Runs on the main thread in the fragment's lifecycle scope, so the capture and visibility
        // changes happen on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            //wait before taking the screenshot
            delay(500)
            BitmapUtil.takeScreenshot(
                binding.shareLayout,
                getString(R.string.chequeStatusReceipt) + ".png"
            )
            // After capture, GONE also removes the layout's space from the screen.
            binding.shareLayout.visibility = View.GONE
        }
    }


    private fun ViewChequeAcceptBinding.setBankLayout() {


        // A null bank code or an unknown bank leaves the bank row unchanged.
        ShebaUtil.getBankByBankCode(
            information?.bankCode
        )?.let { sheba: BankModel ->

            layoutBankName.apply {
                dataBinding.textViewValue.text = sheba.name
                dataBinding.imageViewRow.visibility = View.VISIBLE
                dataBinding.imageViewRow.setImageResource(sheba.logo)
            }
        }

    }

    private fun ViewChequeAcceptBinding.setAgentLayout() {


        if (viewModel.selectedAgent != null) {
            layoutAgentName.visibility = View.VISIBLE
            layoutAgentName.dataBinding.textViewValue.text =
                viewModel.selectedAgent?.firstName + ' ' + viewModel.selectedAgent?.lastName

            layoutAgentNationalCode.visibility = View.VISIBLE
            layoutAgentNationalCode.dataBinding.textViewValue.text =
                viewModel.selectedAgent?.nationalCode

            // The national code row's title is replaced by a label chosen from the agent's
            // customer type.
            layoutAgentNationalCode.dataBinding.textViewTitle.text =
                SayadUtil.getAgentTypeTitle(viewModel.selectedAgent?.customerType)


        } else {
            layoutAgentName.visibility = View.GONE
            layoutAgentNationalCode.visibility = View.GONE
        }

    }

    private fun ViewChequeAcceptBinding.setDescriptionLayout() {

        // The description row is shown only for a non-empty description. Null or empty text leaves
        // its visibility as the layout defines it.
        information?.chequeInfo?.description?.let {
            if (it.isNotEmpty()) {

                layoutDescription.visibility = View.VISIBLE
                layoutDescription.dataBinding.textViewValue.apply {

                    text = it
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColor1
                        )
                    )
                }
            }
        }

    }

    private fun ViewChequeAcceptBinding.setStatusLayout() {
        layoutStatus.visibility = View.VISIBLE
        // Only the rejected status gets the reject colour. Every status is shown bold, and the row
        // is always visible.
        if (information?.chequeInfo?.chequeStatusStr == getString(R.string.report_Rejected)) {
            layoutStatus.dataBinding.textViewValue.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorReject
                )
            )
        }
        layoutStatus.dataBinding.textViewValue.text =
            information?.chequeInfo?.chequeStatusStr
        layoutStatus.dataBinding.textViewValue.setTypeface(
            Util.getPersianTypeface(),
            Typeface.BOLD
        )
    }


    private fun ViewChequeAcceptBinding.setChequeInformationValues() {


        // The amount's text is not set here; only its typeface is changed.
        layoutAmount.dataBinding.textViewValue.setTypeface(Util.getPersianTypeface(), Typeface.BOLD)

        layoutDueDate.dataBinding.textViewValue.text =
            DateUtil.getDateWithSlash(information?.chequeInfo?.dueDate)




        setBankLayout()
        setStatusLayout()
        setDescriptionLayout()
        setAgentLayout()


    }

    override fun onBackPressed() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Being enabled, it takes every back press and closes the whole activity rather than
        // returning to a previous fragment.
        val inflater = requireActivity().onBackPressedDispatcher
        inflater.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    host.finish()
                }

            })

    }

}
