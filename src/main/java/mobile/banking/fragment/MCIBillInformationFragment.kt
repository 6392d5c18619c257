/*
 * Shows the bill inquiry form: the mobile number input plus either a deposit or a card as payment
 * source, depending on the payment type the host BillActivity holds. onCreateView sets host and
 * billPaymentType before the base class runs, so the later setup steps can read them. The deposit
 * and card components send the user's choice back into host. The inquiry button checks the source
 * and the mobile number with checkPolicy, then opens an MCIBillBottomSheetDialog with the mobile
 * and payment type.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import mob.banking.android.R
import mob.banking.android.databinding.FragmentMciBillInformationBinding
import mobile.banking.activity.BillActivity
import mobile.banking.adapter.AutoCompleteAdapter
import mobile.banking.adapter.AutoCompleteMobileAdapter
import mobile.banking.dialog.MCIBillBottomSheetDialog
import mobile.banking.entity.Card
import mobile.banking.entity.Deposit
import mobile.banking.util.BillMobileUtil
import mobile.banking.util.Log
import mobile.banking.util.MobileUtil
import mobile.banking.util.Util
import mobile.banking.view.CustomAutoCompleteTextView
import mobile.banking.viewmodel.BillViewModel

class MCIBillInformationFragment(mUseSharedViewModel: Boolean = true) :
    BaseFragment<BillViewModel>(R.layout.fragment_mci_bill_information) {
    lateinit var binding: FragmentMciBillInformationBinding
    lateinit var host: BillActivity
    private var billBottomSheetDialogFragment: MCIBillBottomSheetDialog? = null
    private var mPhoneNumberEditText: CustomAutoCompleteTextView? = null
    // 0 = pay from deposit, 1 = pay from card
    private var billPaymentType = -1

    /**
     * Taken from the constructor argument, true by default, and passed to BaseFragment through the
     * override.
     */
    override var useSharedViewModel: Boolean = mUseSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_mci_bill_information, container, false)
        Util.setFont(binding.root as ViewGroup)
        host = activity as BillActivity
        // Only 0 and 1 are handled by setupSourcePayment. Any other value, such as the initial -1,
        // leaves both components at their layout defaults.
        billPaymentType = host.paymentType
        setupSourcePayment(host)
        // Called after host and billPaymentType are assigned, so base-class setup that calls init
        // or liveDataObserver finds them ready.
        super.onCreateView(inflater,container,savedInstanceState)

        return binding.root
    }

    override fun setUpForm() {

    }

    override fun liveDataObserver() {
        // Each new selection is written straight into the host, which checkPolicy later reads to
        // decide whether a source was chosen.
        binding.depositComponent.deposit.observe(viewLifecycleOwner) { deposit: Deposit? ->
            host.deposit = deposit
        }

        binding.cardComponent.getCard().observe(viewLifecycleOwner) { card: Card? ->
            host.card = card
        }
    }

    override fun init(view: View) {

        binding.inquiryBillBtn.setOnClickListener { button: View ->
            button.isClickable = false
            if (validate()) {
                getInquiryOfBill()
            }
            button.isClickable = true
        }

        // Pre-fills the input when the host carries a mobile number. onDestroy clears that number,
        // so it does not carry over to the next fragment.
        if (Util.hasValidValue(host.mobileNumber)) {
            binding.viewMobileInput.setMobile(host.mobileNumber)
        }

        setupMobileSuggestion()

    }

    private fun getInquiryOfBill() {
        val mobile = binding.viewMobileInput.getMobile()
        val errorMessage = checkPolicy(mobile)

        // A non-null, non-empty result from checkPolicy is an error message, and the dialog is not
        // opened.
        if (!errorMessage.isNullOrEmpty()) {
            showError(errorMessage, true)
        } else {
            // The !! on mobile holds because checkPolicy returns an error for a null or empty
            // number. A new dialog is built on every inquiry.
            billBottomSheetDialogFragment= MCIBillBottomSheetDialog(mobile!!,billPaymentType)
            if(billBottomSheetDialogFragment?.isVisible == false){
                billBottomSheetDialogFragment?.show(requireActivity().supportFragmentManager,"digitalChequeBook")
            }
        }
    }


    private fun setupMobileSuggestion() {
        try {
            mPhoneNumberEditText = binding.viewMobileInput.findViewById<View>(R.id.mobileValue) as CustomAutoCompleteTextView
            // Suggestions are loaded from shared preferences first. When the list is null or empty
            // the method returns early, and the field gets no adapter.
            BillMobileUtil.loadMobileFromSharedPreferences()
            val mobileSuggestionList = BillMobileUtil.getMobileSuggestionList()
            if (mobileSuggestionList == null || mobileSuggestionList.size == 0)
                return
            val mobileAdapter: AutoCompleteAdapter = AutoCompleteMobileAdapter(requireContext(), mobileSuggestionList,
                true) {
                try {
                    // The callback receives a position in the suggestion list, and the mobile at
                    // that position is removed from the stored list.
                    BillMobileUtil.removeMobile(mobileSuggestionList!![it])
                } catch (e: Exception) {
                    Log.e(null, e.message)
                }
            }
            mPhoneNumberEditText?.setAdapter(mobileAdapter)
            mPhoneNumberEditText?.setDropDownBackgroundDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.autocomplete_popup, null))
        } catch (e: Exception) {
            Log.e("SetupMobileSuggestion", e.message)
        }
    }

    private fun setupSourcePayment(billActivity: BillActivity) {
        try {
            if (billPaymentType == 0) {
                setupDepositPayment(billActivity)
            } else if (billPaymentType == 1) {
                setupCardPayment(billActivity)
            }
        } catch (e: Exception) {
            // Setup failures are only logged, leaving the form without a source component instead
            // of crashing.
            Log.e(null, e.message)
        }
    }

    private fun setupDepositPayment(billActivity: BillActivity) {
        // When the host sets showSourceButton or correction, the source is shown without its
        // source button and the divider is hidden.
        if (billActivity.showSourceButton || billActivity.correction) {
            binding.depositComponent.setDepositWithOutShowingSourceButton(billActivity.deposit)
            binding.divider.visibility = View.GONE
        } else {
            binding.depositComponent.setDeposit(billActivity.deposit)
            binding.divider.visibility = View.VISIBLE
        }

        binding.cardComponent.visibility = View.GONE
        binding.depositComponent.visibility = View.VISIBLE

        val depositData = billActivity.deposit
        // The balance icon is set only when a deposit exists: a Rial deposit gets ic_rial, any
        // other currency gets ic_currency.
        if (depositData != null) {
            if (depositData.isCurrencyRial)
                binding.depositComponent.setBalanceIcon(R.drawable.ic_rial)
            else
                binding.depositComponent.setBalanceIcon(R.drawable.ic_currency)
        }
    }

    private fun setupCardPayment(billActivity: BillActivity) {
        if (billActivity.showSourceButton || billActivity.correction) {
            binding.cardComponent.setCardWithOutShowingSourceButton(billActivity.card)
            binding.divider.visibility = View.GONE
        } else {
            binding.cardComponent.setCard(billActivity.card)
            binding.divider.visibility = View.VISIBLE
        }

        binding.depositComponent.visibility = View.GONE
        binding.cardComponent.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the host's correction flag and mobile number so the next fragment starts without
        // them.
        host.correction = false
        host.mobileNumber = null
    }

    private fun checkPolicy(mobileNumber: String?): String? {
        // The payment source is checked before the mobile number. For example, with type 1 and no
        // card, transaction_Alert5 is returned even if the number is empty. With a card and an
        // empty number, mobile_validation_empty_error is returned.
        if (billPaymentType == 0 && host.deposit == null) {
            return getString(R.string.empty_deposit)
        }
        if (billPaymentType == 1 && host.card == null) {
            return getString(R.string.transaction_Alert5)
        }
        return if (!mobileNumber.isNullOrEmpty()) {
            if (!MobileUtil.validate(mobileNumber))
                getString(R.string.mobile_validation_error)
            else
                null
        } else
            getString(R.string.mobile_validation_empty_error)
    }
}
