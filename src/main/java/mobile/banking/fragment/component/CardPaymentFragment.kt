package mobile.banking.fragment.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import mob.banking.android.R
import mobile.banking.entity.Card
import mobile.banking.rest.entity.Harim1RequestEntity
import mobile.banking.util.AndroidUtil
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil
import mobile.banking.util.Util
import mobile.banking.viewmodel.HarimOtpViewModel

/**
 * The card's secrets for a payment by card: its second PIN (typed, or the dynamic one its button asks the bank to
 * send, by the Harim path the view model picks), CVV2 and expiry date (yy/MM, filled from the card when it keeps
 * them). checkPolicy puts the typed expiry date on the card, which the payment reads.
 */
class CardPaymentFragment(
    private val harimOtpViewModel: HarimOtpViewModel,
    private val card: Card,
    private val amount: Long,
    private val correction: Boolean
) : Fragment() {

    private lateinit var passwordEditText: EditText
    private lateinit var cvv2EditText: EditText
    private lateinit var expireDateEditText: EditText
    private lateinit var saveCVV2CheckBox: CheckBox

    val OTP: String get() = passwordEditText.text.toString()
    val CVV2: String get() = cvv2EditText.text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_card_payment_component, container, false)
        passwordEditText = view.findViewById(R.id.passwordEditText)
        cvv2EditText = view.findViewById(R.id.cvv2EditText)
        expireDateEditText = view.findViewById(R.id.expireDateEditText)
        saveCVV2CheckBox = view.findViewById(R.id.saveCVV2CheckBox)
        // A correction keeps what was typed before; else the card's kept CVV2 and expiry fill the fields.
        if (!correction && Util.hasValidValue(card.cvv2)) {
            cvv2EditText.setText(card.cvv2)
            saveCVV2CheckBox.isChecked = true
        }
        if (Util.hasValidValue(card.expDate))
            expireDateEditText.setText(card.expDate)
        view.findViewById<View>(R.id.passwordOTPButton).setOnClickListener {
            harimOtpViewModel.requestHarimOtp(Harim1RequestEntity(Util.remove(card.cardNumber, '-'), amount))
        }
        Util.setFont(view as ViewGroup)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        harimOtpViewModel.getHarim1OTPLiveData().observe(viewLifecycleOwner) { otpAnswer(it) }
        harimOtpViewModel.getHarim2OTPLiveData().observe(viewLifecycleOwner) { otpAnswer(it) }
        harimOtpViewModel.getOTPError().observe(viewLifecycleOwner) {
            ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, it.errorMessage, ToastUtil.ToastType.Fail)
        }
    }

    private fun otpAnswer(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> AndroidUtil.showProgressDialog(requireContext(), getString(R.string.waitMessage))
            Resource.Status.SUCCESS -> {
                AndroidUtil.dismissProgressDialog()
                ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, getString(R.string.transaction_PassOTP), ToastUtil.ToastType.Success)
            }
            Resource.Status.ERROR -> {
                AndroidUtil.dismissProgressDialog()
                ToastUtil.showToast(requireActivity(), Toast.LENGTH_LONG, resource.message ?: getString(R.string.server_error), ToastUtil.ToastType.Fail)
            }
        }
    }

    /**
     * The message of the first missing secret (PIN, CVV2, expiry date), or null.
     */
    fun checkPolicy(): String? {
        if (OTP.isEmpty())
            return getString(R.string.transaction_Alert_Pin)
        if (CVV2.length < 3)
            return getString(R.string.transaction_Alert_CVV2)
        val expireDate = expireDateEditText.text.toString()
        if (!expireDate.matches(Regex("\\d{2}/\\d{2}")))
            return getString(R.string.transaction_Alert_ExpireDate)
        card.expDate = expireDate
        return null
    }

    /**
     * Keeps the CVV2 on the card when the user asked for it, else forgets it.
     */
    fun saveCVV2() {
        card.cvv2 = if (saveCVV2CheckBox.isChecked) CVV2 else ""
    }
}
