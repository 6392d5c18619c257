/*
 * Collects the receivers of a digital cheque being issued and moves the flow on to its preview
 * step. The user picks an ID type in a dialog, types an ID code, can ask the server for the
 * matching name, and adds the entry to a list. The list goes both into
 * DigitalChequeReceiverAdapter and into DigitalChequeIssueViewModel. On continue, the receivers
 * are validated and a deposit beneficiaries inquiry is started. Its result is observed here: the
 * returned signers are stored in the same view model before navigating to the preview.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import mob.banking.android.R
import mob.banking.android.databinding.FragmentSayadChequeReceiversBinding
import mobile.banking.adapter.AutoCompleteAdapter
import mobile.banking.adapter.DigitalChequeReceiverAdapter
import mobile.banking.model.BaseMenuModel
import mobile.banking.model.ISelectItemCallBack
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.rest.entity.sayyad.SayadReceiversIdModel
import mobile.banking.util.ChakadUtil
import mobile.banking.util.EdiTextUtils
import mobile.banking.util.ItemDialogUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.SayadUtil
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.DigitalChequeIssueViewModel

/**
 * useSharedViewModel overrides the BaseFragment flag and defaults to true. Receivers are read back
 * from viewModel.issueRequestModel in initAdapter, so this step depends on that view model state.
 */
class DigitalChequeReceiversFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<DigitalChequeIssueViewModel>(
    layoutId = R.layout.fragment_sayad_cheque_receivers
) {

    /**
     * Assigned in initAdapter from SayadUtil.suggestIdentificationCode, bound to the ID code
     * field.
     */
    private var autoCompleteAdapter: AutoCompleteAdapter? = null

    lateinit var binding: FragmentSayadChequeReceiversBinding

    /**
     * The adapter hands back its current receiver list, which is written to the view model and
     * used to toggle the bottom info panel.
     */
    private val receiverAdapter = DigitalChequeReceiverAdapter { receivers ->
        viewModel.setReceivers(receivers)
        updateReceiverAdapter(receivers)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every listener and setup method below reads binding, so it must be assigned here before
        // they run.
        binding =
            inflateLayout(R.layout.fragment_sayad_cheque_receivers, container) as FragmentSayadChequeReceiversBinding
        return binding.root
    }

    override fun init(view: View) {
        buttonIdTypeNameClickListener()
        inquiryButtonListener()
        setAddButtonListener()
        okButtonListener()
    }

    override fun liveDataObserver() {
        observeFromViewModel()
    }

    override fun setUpForm() {
        // The Shahab ID row is hidden on this screen.
        binding.layoutShahabId.visibility = View.GONE
        initAdapter()
        // Puts the continue button in its idle state, showing the preview label with no progress
        // bar.
        setOkButtonValues(
            view = binding.buttonContinue,
            text = getString(R.string.digital_cheque_issue_preview),
            progressBarVisibility = false
        )
    }

    private fun initAdapter() {
        binding.recyclerViewItems.adapter = receiverAdapter
        autoCompleteAdapter = SayadUtil.suggestIdentificationCode(
            requireContext(),
            true,
            binding.editTextIdCode
        )
        // With no request model in the view model there is nothing to restore, but the suggestion
        // adapter has already been attached.
        val requestModel = viewModel.issueRequestModel.value ?: return
        requestModel.receivers?.let { savedReceivers ->
            updateReceiverAdapter(savedReceivers)
            // Restored receivers fill the list, and the panel is shown only if the list is
            // non-empty.
            receiverAdapter.setItems(savedReceivers)
        }
    }

    private fun updateReceiverAdapter(savedReceivers: ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>?) {
        // For example, null or an empty list gives GONE, and one saved receiver gives VISIBLE.
        binding.layoutBottomInfo.visibility =
            if (savedReceivers.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun buttonIdTypeNameClickListener() {
        binding.buttonIdTypeName.setOnClickListener {
            val listener = object : ISelectItemCallBack<BaseMenuModel> {
                override fun onClickItem(item: BaseMenuModel?) {
                    try {
                        // The chosen type is read back from the button text, since the button was
                        // passed to the dialog as its target. That text then drives the field
                        // title and the length limit.
                        binding.textIdCodeTitle.text =
                            SayadUtil.getIdCodeTitle(binding.buttonIdTypeName.text.toString())
                        binding.editTextIdCode.hint = ""
                        setIdCodeSettings(binding.buttonIdTypeName.text.toString())
                    } catch (ex: Exception) {
                        // Failures while applying the selection are only logged, and the dialog
                        // result is otherwise ignored.
                        Log.e(
                            javaClass.simpleName + " :onClickItem",
                            ex.javaClass.name + ": " + ex.message
                        )
                    }
                }
            }
            ItemDialogUtil.showSelectDialog(
                getString(R.string.identificationCodeType),
                SayadUtil.getIdTypeList(),
                binding.buttonIdTypeName,
                listener
            )
        }
    }

    private fun inquiryButtonListener() {
        binding.inquiryButton.setOnClickListener {
            if (validate()) {
                // Only the single receiver currently typed in is sent. The answer arrives through
                // inquiryReceiversResponseLiveData, observed in observeFromViewModel.
                val list = arrayListOf(
                    SayadReceiversIdModel(
                        SayadUtil.getIdTypeValue(binding.buttonIdTypeName.text.toString()),
                        binding.editTextIdCode.text.toString()
                    )
                )
                viewModel.inquiryReceivers(list)
            }
        }
    }

    /**
     * add an item to receivers adapter
     */
    private fun setAddButtonListener() {
        binding.layoutAdd.setOnClickListener {
            addReceiverAndResetInputs()
        }
    }

    private fun resetReceiverInputWidgets() {
        binding.buttonIdTypeName.text = null
        binding.editTextIdCode.text = null
        binding.layoutName.dataBinding.editTextValue.text = null
    }

    private fun addReceiverAndResetInputs() {
        val receiverModel = DigitalChequeGuarantorAndSignerNetworkModel()

        // The type title is mapped to its code and parsed as an Int. A code that is not a number
        // leaves idType null. A null button text shows the empty-type error, but building and
        // validation still go on.
        binding.buttonIdTypeName.text?.let {
            val idTypeValue = SayadUtil.getIdTypeValue(it.toString())
            if (!idTypeValue.isNullOrEmpty()) {
                receiverModel.idType = idTypeValue.toIntOrNull()
            }
        } ?: showError(getString(R.string.digital_cheque_id_type_empty))

        // let is called on a possibly null String, so idCode is set to null when the field has no
        // text. The name below works the same way.
        binding.editTextIdCode.text?.toString().let {
            receiverModel.idCode = it
        }

        binding.layoutName.dataBinding.editTextValue.text?.toString().let {
            receiverModel.name = it
        }

        // The view model decides whether the receiver may be added. Only on true is it added to
        // the list and are the inputs cleared.
        val isEverythingOk = viewModel.validatePossibilityOfAddReceivers(receiverModel)

        if (isEverythingOk) {
            receiverAdapter.addItem(receiverModel)
            resetReceiverInputWidgets()
            binding.layoutName.hideFieldProgress()
        }
    }

    /**
     * Replaces every input filter on the ID code field with one length filter whose size comes
     * from ChakadUtil for this type name.
     */
    fun setIdCodeSettings(idCodeName: String) {
        try {
            binding.editTextIdCode.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(ChakadUtil.getIdCodeLength(requireContext(), idCodeName))
            )
        } catch (ex: Exception) {
            Log.e(
                javaClass.simpleName + " :setIdCodeSettings",
                ex.javaClass.name + ": " + ex.message
            )
        }
    }

    private fun okButtonListener() {
        // Both the base-class validate() and viewModel.validateReceivers must pass before the
        // beneficiaries inquiry is started.
        binding.buttonContinue.buttonContinue.setOnClickListener {
            if (validate())
                getDepositBeneficiaries()
        }
    }

    /**
     * get list of inquired bank deposits for the user
     */
    private fun getDepositBeneficiaries() {
        if (viewModel.validateReceivers()) {
            viewModel.depositInquiryBeneficiaries()
        }
    }

    private fun observeFromViewModel() {
        try {
            // While loading, the inquiry button shows its spinner. On success the name field is
            // filled from the first returned receiver, but only when the list is non-empty and the
            // ID type button text passes Util.hasValidValue.
            viewModel.inquiryReceiversResponseLiveData.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        setInquiryButtonValues(true)
                    }

                    Resource.Status.SUCCESS -> {
                        setInquiryButtonValues(
                            false,
                            getString(R.string.sayad_cheque_inquiry_name)
                        )
                        resource.data?.receiversList?.let { list ->
                            if (list.isNotEmpty()
                                && Util.hasValidValue(binding.buttonIdTypeName.text.toString())
                            )
                                EdiTextUtils.setText(
                                    podEditText = binding.layoutName.dataBinding.editTextValue,
                                    serverText = list[0].receiverName.toString()
                                )
                        }
                    }

                    Resource.Status.ERROR -> {
                        setInquiryButtonValues(
                            false,
                            getString(R.string.sayad_cheque_inquiry_name)
                        )
                        if (Util.hasValidValue(binding.buttonIdTypeName.text.toString()))
                            // The error toast uses the same ID type text check as the success
                            // branch.
                            ToastUtil.showToast(
                                requireActivity(),
                                Toast.LENGTH_SHORT,
                                resource.message.getErrorResponseMessage(),
                                ToastUtil.ToastType.Fail
                            )
                    }

                    else -> Unit
                }
            }
            // On success the returned signers are saved in the view model before navigating, so
            // the preview step can read them. The button is then reset to its idle label.
            viewModel.depositInquiryBeneficiaries.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        setOkButtonValues(
                            view = binding.buttonContinue,
                            text = null,
                            progressBarVisibility = true
                        )
                    }

                    Resource.Status.SUCCESS -> {
                        viewModel.setSigners(
                            depositBeneficiariesModelList = resource.data?.inquiryDepositSignersList
                        )
                        goToNextStep()
                        setOkButtonValues(
                            view = binding.buttonContinue,
                            text = getString(R.string.digital_cheque_issue_preview),
                            progressBarVisibility = false
                        )
                    }

                    Resource.Status.ERROR -> {
                        setOkButtonValues(
                            view = binding.buttonContinue,
                            text = getString(R.string.digital_cheque_issue_preview),
                            progressBarVisibility = false
                        )
                        // After an error, the button is restored before the message is shown, so
                        // the user can retry.
                        showError(resource.message.getErrorResponseMessage())
                    }

                    else -> Unit
                }
            }
        } catch (e: Exception) {
            // Any failure while registering the observers is only logged, and the screen then
            // stops reacting to those results.
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun goToNextStep() {
        findNavController().navigate(DigitalChequeReceiversFragmentDirections.toDigitalChequeIssuePreviewFragment())
    }

    /**
     * Toggle the loading state and text of the inquiry button while data inquiry.
     *
     * @param showProgress Indicates whether the button should display the loading state.
     * @param buttonText Optional text to be displayed on the button. Set to null to clear the text.
     */
    private fun setInquiryButtonValues(
        showProgress: Boolean,
        buttonText: String? = null
    ) {
        // For example, setInquiryButtonValues(true) shows the spinner and clears the label.
        // Passing false with a text hides the spinner and sets that text, while false with no text
        // leaves the button blank.
        if (showProgress) {
            binding.inquiryProgress.visibility = View.VISIBLE
            binding.inquiryButton.text = null
        } else {
            binding.inquiryProgress.visibility = View.GONE
            binding.inquiryButton.text = buttonText
        }
    }
}
