/*
 * Fills a detail screen for one bounced cheque that arrives through navigation arguments.
 * onCreateView inflates the binding, and setUpForm then passes the cheque to setChequeValue, which
 * sends each field to a helper for its kind of row: plain text, coloured text, date or amount.
 * Each helper writes the value when Util.hasValidValue accepts it and hides the row otherwise.
 * Each helper also catches and logs its own exceptions, so a failure on one field does not stop
 * the rows after it. Because binding is lateinit, it must be inflated before setUpForm runs.
 */
package mobile.banking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import mob.banking.android.R
import mob.banking.android.databinding.FragmentDetailBouncedChequesBinding

import mobile.banking.activity.GeneralActivity
import mobile.banking.rest.entity.ChannelKind
import mobile.banking.rest.entity.Cheques
import mobile.banking.util.DateUtil
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.banking.util.Utils
import mobile.banking.view.ResponsiveTextRowComponent
import mobile.banking.view.TextRowComponent
import mobile.banking.viewmodel.InquiryBouncedChequesViewModel

/**
 * The generic parameter makes InquiryBouncedChequesViewModel this screen's view model, and
 * useSharedViewModel defaults to true.
 */
@AndroidEntryPoint(BaseFragment::class)
class DetailBouncedChequesFragment(override var useSharedViewModel: Boolean = true) :
    Hilt_DetailBouncedChequesFragment<InquiryBouncedChequesViewModel>(R.layout.fragment_detail_bounced_cheques) {

    /**
     * The generated navigation args carry bouncedChequeModel, the cheque shown on this screen.
     */
    private val args: DetailBouncedChequesFragmentArgs by navArgs()

    private lateinit var binding: FragmentDetailBouncedChequesBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast relies on layoutId inflating fragment_detail_bounced_cheques, whose generated
        // binding type is FragmentDetailBouncedChequesBinding.
        binding = inflateLayout(layoutId, container) as FragmentDetailBouncedChequesBinding
        return binding.root
    }


    override fun init(view: View) {
    }

    override fun setUpForm() {
        try {
            // Reading args can throw if the argument is absent or of the wrong type, so the call
            // is wrapped and only logged.
            setChequeValue(args.bouncedChequeModel)
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    override fun liveDataObserver() {

    }

    private fun setChequeValue(cheques: Cheques) {
        try {
            // مبلغ چک
            setCurrencyTypeImage(binding.chequeAmountField, cheques)

            // مبلغ برگشتی
            setCurrencyTypeImage(binding.bouncedAmountField, cheques)

            // نام شعبه پرداخت کننده دلیل برگشت
            setChequeItemValue(binding.bouncedBranchNameField, cheques.bouncedBranchName.toString())

            // کد شعبه ملی پرداخت کننده دلیل برگشت
            setChequeItemValue(binding.branchCodeBouncedField, cheques.branchBounced.toString())

            // نام شعبه منتشر کننده چک
            setChequeItemValue(binding.originBranchNameField, cheques.originBranchName.toString())

            // مبلغ چک
            setAmountChequeValue(binding.chequeAmountField , cheques.amount.toString())

            // مبلغ برگشتی
            setAmountChequeValue(binding.bouncedAmountField , cheques.bouncedAmount.toString())

            // شناسه صیاد
            setChequeItemValue(binding.sayadIdField , cheques.idCheque.toString())

            // سریال چک
            setChequeItemValue(binding.serialNumberField , cheques.serial.toString())

            // موعد چک
            setDateChequeValue(binding.chequeDueField , cheques.deadlineDate.toString())

            // تاریخ برگشت
            setDateChequeValue(binding.bouncedDateField , cheques.bouncedDate.toString())

            // شماره شبا
            setChequeItemValue(binding.ibanNumberField , cheques.iban.toString())

            // نوع کانال
            setChequeItemValue(binding.channelKindField , cheques.channelKind?.description.toString())

            // setChequeItemValue is called only when the reason list is non-null. Otherwise the
            // reason row keeps whatever state the layout gave it.
            cheques.bouncedReason?.apply{
                setChequeItemValue(binding.bouncedReasonField, getAllReasonBouncedCheque(this))
            }

        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    /**
     * Two overloads exist, and Kotlin picks one by the static type of each binding field. Only the
     * ResponsiveTextRowComponent version also sets the text colour.
     */
    private fun setChequeItemValue(textRowComponent: TextRowComponent, value: String) {
        try {
            if (Util.hasValidValue(value)) {
                textRowComponent.dataBinding.textViewValue.text = value
            } else {
                textRowComponent.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }
    private fun setChequeItemValue(textRowComponent: ResponsiveTextRowComponent, value: String) {
        try {
            if (Util.hasValidValue(value)) {
                textRowComponent.dataBinding.textViewValue.text = value
                // The colour is resolved against GeneralActivity.lastActivity rather than this
                // fragment's own context.
                textRowComponent.dataBinding.textViewValue.setTextColor(
                    ContextCompat.getColor(
                        GeneralActivity.lastActivity,
                        R.color.textColor1
                    )
                )
            } else {
                textRowComponent.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun setDateChequeValue(textRowComponent: TextRowComponent, value: String) {
        try {
            if (Util.hasValidValue(value)) {
                // The raw date string is reformatted by DateUtil.getDateWithSlash before it is
                // displayed.
                textRowComponent.dataBinding.textViewValue.text = DateUtil.getDateWithSlash(value)
            } else {
                textRowComponent.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun setAmountChequeValue(textRowComponent: TextRowComponent, value: String) {
        try {
            if (Util.hasValidValue(value)) {
                textRowComponent.dataBinding.textViewValue.apply {
                    // The amount is formatted with Utils.getCurrencyValue, and the same TextView
                    // is then given a bold Persian font.
                    text = Utils.getCurrencyValue(value)
                    Util.setPersianBoldFont(this)
                }
            } else {
                textRowComponent.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    private fun setCurrencyTypeImage(textRowComponent: TextRowComponent, cheques: Cheques) {
        try {
            textRowComponent.dataBinding.imageViewRow.visibility = View.VISIBLE
            // The comparison is an exact string match, so any other code, including null, gets the
            // generic currency icon.
            if (cheques.currencyCode == "IRR") {
                textRowComponent.dataBinding.imageViewRow.setImageResource(R.drawable.ic_rial)
            } else {
                textRowComponent.dataBinding.imageViewRow.setImageResource(R.drawable.ic_currency)
            }
        } catch (ex: Exception) {
            Log.e(null, ex.message)
        }
    }

    // Joins the reason descriptions, separated by Arabic commas
    private fun getAllReasonBouncedCheque(reasonBouncedList: List<ChannelKind>): String {
        return try {
            if (reasonBouncedList.count() > 0) {
                val reasonStringBuilder = StringBuilder()
                reasonBouncedList.forEach { bouncedReason ->
                    reasonStringBuilder.append(bouncedReason.description + "، ")
                }
                // Each description is followed by "، ", so the last Arabic comma is always the
                // trailing separator. For example, descriptions A and B build "A، B، ", and
                // cutting at the last comma leaves "A، B". An empty list returns an empty string
                // without building anything.
                reasonStringBuilder.substring(0, reasonStringBuilder.lastIndexOf("،"))
            } else {
                ""
            }
        } catch (ex: Exception) {
            // On any exception the reason text becomes an empty string, and the failure is logged
            // under this class name.
            Log.e(javaClass.name, ex.message)
            ""
        }
    }

}
