/*
 * A fragment for the second step of a promissory guarantee wizard collects a guarantor deposit, an
 * address, a payment place and an optional description, checks them, and sends a register request
 * through the shared PromissoryViewModel. setUpForm fills the address, description and deposit
 * from the guarantor information stored in the view model. The deposit picker activity returns its
 * choice through a static field on EntitySourceDepositSelectActivity, which then replaces
 * selectedDeposit. Tapping continue runs validate and then prepareRequest, and liveDataObserver
 * toggles the button's loading state and moves to the preview fragment after a successful
 * response. init, setUpForm and liveDataObserver all read binding, and setUpForm reads host, so
 * onCreateView assigns both first.
 */
package mobile.banking.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController

import java.io.Serializable

import mob.banking.android.R
import mob.banking.android.databinding.FragmentPromissoryGuaranteeRegisterBinding

import mobile.banking.activity.EntitySourceDepositSelectActivity
import mobile.banking.activity.RegisterPromissoryActivity
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositType
import mobile.banking.rest.entity.PromissoryGuaranteeRegisterRequestEntity
import mobile.banking.util.DepositUtil
import mobile.banking.util.EdiTextUtils
import mobile.banking.util.Resource
import mobile.banking.util.Util
import mobile.banking.viewmodel.PromissoryViewModel

class PromissoryGuaranteeRegisterFragment(
    override var useSharedViewModel: Boolean = true
) : BaseFragment<PromissoryViewModel>(R.layout.fragment_promissory_guarantee_register) {

    private lateinit var binding: FragmentPromissoryGuaranteeRegisterBinding
    private lateinit var host: RegisterPromissoryActivity
    private lateinit var inquiryId: String
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Set when the picker returns RESULT_OK, or by setDepositNumberIfPossible when the label is
     * prefilled from the stored account number.
     */
    private var selectedDeposit: Deposit? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_promissory_guarantee_register,
                container,
                false
            )
        Util.setFont(binding.root as ViewGroup?)

        // The fragment must be hosted by a RegisterPromissoryActivity: a different activity type
        // throws ClassCastException from the cast, and a detached fragment throws from the
        // non-null assertion.
        host = (activity as RegisterPromissoryActivity?)!!
        binding.promissoryWizard.setLevelsText(resources.getStringArray(R.array.promissory_guarantee_levels).asList())
        // Shows the wizard at level 2 of the labels loaded from promissory_guarantee_levels.
        binding.promissoryWizard.initiateLevel(2)

        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun init(view: View) {
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    binding.selectDeposit.text =
                        EntitySourceDepositSelectActivity.selectedSourceDeposit?.aliasORNumber
                    selectedDeposit = EntitySourceDepositSelectActivity.selectedSourceDeposit

                }
            }

        binding.confirmButton.buttonContinue.setOnClickListener {
            if (validate())
                viewModel.promissoryGuaranteeRegister(prepareRequest())
        }

        binding.selectDeposit.setOnClickListener { chooseDeposit() }
    }

    override fun setUpForm() {
        // If the extra is missing, Kotlin's toString on a null String gives the text "null", so
        // inquiryId is never null.
        inquiryId = requireActivity().intent.extras?.getString("keyDigitalInquiryId").toString()

        val continueTitle = getString(R.string.cmd_continue)
        changeOkButtonValues(false, continueTitle)

        // set title of activity
        host.binding.activityTitleTextview.text =
            getString(R.string.promissory_guarantee_title)

        // Only non-null stored fields are written into the form. The payment place is never
        // prefilled, so the user always has to enter it.
        viewModel.getPromissoryGuarantorInformation()?.registerPromissoryGuarantee?.let { guarantor ->
            guarantor.guaranteeAddress?.let {
                EdiTextUtils.setText(binding.addressValue, it)
            }
            guarantor.description?.let {
                EdiTextUtils.setText(binding.descriptionText, it)
            }
        }
        setDepositNumberIfPossible()
    }

    private fun chooseDeposit() {
        val intent = Intent(requireContext(), EntitySourceDepositSelectActivity::class.java)
        intent.putExtra(
            "depositType",
            DepositType.CanTransferWithoutSatchel as Serializable
        )
        startForResult.launch(intent)
    }

    /**
     * This overwrites selectedDeposit with the lookup for the stored account number, and the label
     * shows that deposit's alias or number.
     */
    private fun setDepositNumberIfPossible() {
        selectedDeposit =
            DepositUtil.getSourceDeposit(viewModel.getPromissoryGuarantorInformation()?.registerPromissoryGuarantee?.guaranteeAccountNumber)
        binding.selectDeposit.text = selectedDeposit?.aliasORNumber
    }

    override fun liveDataObserver() {
        viewModel.getPromissoryGuaranteeRegisterResponse().observe(this) { result ->
            when (result.status) {
                Resource.Status.LOADING -> {
                    val busyTitle = getString(R.string.alert_Busy)
                    changeOkButtonValues(true, busyTitle)
                }
                Resource.Status.SUCCESS -> {
                    // A SUCCESS with no data only resets the button and leaves the user on this
                    // step.
                    if (result.data != null) {
                        findNavController().navigate(PromissoryGuaranteeRegisterFragmentDirections.toPromissoryGuaranteePreviewFragment())
                    }
                    val continueTitle = getString(R.string.cmd_continue)
                    changeOkButtonValues(false, continueTitle)
                }
                Resource.Status.ERROR -> {
                    val continueTitle = getString(R.string.cmd_continue)
                    changeOkButtonValues(false, continueTitle)
                    showError(getErrorResponseMessage(result.message))
                }
                else -> {}
            }
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its message and returns false.
     * Both the address and the payment place must have between 5 and 200 characters, inclusive:
     * for example, 4 characters fails the minimum and 201 fails the maximum. The description is
     * not checked, and only when every check passes does the base class's validate decide.
     */
    override fun validate(): Boolean {
        when {
            TextUtils.isEmpty(binding.selectDeposit.text) -> {
                showError(getString(R.string.empty_deposit))
                return false
            }

            TextUtils.isEmpty(binding.addressValue.text) -> {
                showError(getString(R.string.address_empty))
                return false
            }

            binding.addressValue.text.length < 5 -> {
                showError(getString(R.string.promissory_address_min_length_error))
                return false
            }

            binding.addressValue.text.length > 200 -> {
                showError(getString(R.string.promissory_address_max_length_error))
                return false
            }

            TextUtils.isEmpty(binding.guaranteePaymentPlace.text) -> {
                showError(getString(R.string.promissory_address_receiver_empty))
                return false
            }

            binding.guaranteePaymentPlace.text.length < 5 -> {
                showError(getString(R.string.promissory_address_payment_place_min_length_error))
                return false
            }

            binding.guaranteePaymentPlace.text.length > 200 -> {
                showError(getString(R.string.promissory_address_payment_place_max_length_error))
                return false
            }

            else -> return super.validate()
        }

    }

    /**
     * The account field is filled from the selected deposit's shebaNumber, not its plain number,
     * and it is null if no deposit was set. The issuer national number and the promissoryId come
     * from the promissory details selected in the view model.
     */
    private fun prepareRequest(): PromissoryGuaranteeRegisterRequestEntity {
        return PromissoryGuaranteeRegisterRequestEntity(
            guaranteeAccountNumber = selectedDeposit?.shebaNumber,
            guaranteeAddress = binding.addressValue.text.toString(),
            description = binding.descriptionText.text?.toString(),
            paymentPlace = binding.guaranteePaymentPlace.text.toString(),
            promissoryIssuerNationalNumber = viewModel.getSelectedPromissoryDetails()?.issuerNN,
            promissoryId = viewModel.getSelectedPromissoryDetails()?.promissoryId,
            inquiryId = inquiryId
        )
    }

    /**
     * Shared by setUpForm and the observer. Only LOADING passes true together with the busy text;
     * every other state passes false with the continue text.
     */
    private fun changeOkButtonValues(progressStatus: Boolean, okButtonText: String) {
        binding.confirmButton.setText(okButtonText)
        binding.confirmButton.setLoading(progressStatus)
    }
}
