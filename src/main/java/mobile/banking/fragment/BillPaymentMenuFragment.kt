package mobile.banking.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import mob.banking.android.R
import mob.banking.android.databinding.FragmentBillPaymentMenuBinding
import mob.banking.lib.Config

import mobile.banking.activity.BillActivity
import mobile.banking.activity.BillPaymentActivity
import mobile.banking.activity.DepositBillPaymentActivity
import mobile.banking.activity.SpecialOrganizationActivity
import mobile.banking.util.Util

/**
 * The bill screen's menu: the recent bills strip, the payment of a bill by its bill id, the mobile bill and,
 * where the bank offers it, the payment to an organization.
 */
class BillPaymentMenuFragment : Fragment() {
    private lateinit var binding: FragmentBillPaymentMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bill_payment_menu, container, false)
        Util.setFont(binding.root as ViewGroup)
        val host = requireActivity() as BillActivity

        // The strip pays from the source the host was opened for, and its mobile bills go on to the inquiry.
        val topBillsFragment = childFragmentManager.findFragmentById(R.id.fragment_recently) as TopBillsFragment
        topBillsFragment.setBillData(host.paymentType, host.intent)
        topBillsFragment.setNavigateToMci { openMobileBill() }

        binding.billIdButton.setOnClickListener { openBillPayment(host) }
        binding.mobileBillButton.setOnClickListener { openMobileBill() }
        // The payment to an organization is offered where the bank has it.
        if (Config.HAS_SPECIAL_ORGANIZATION_PAYMENT) {
            binding.specialOrganizationButton.visibility = View.VISIBLE
            binding.specialOrganizationButton.setOnClickListener {
                startActivity(Intent(context, SpecialOrganizationActivity::class.java).putExtras(host.intent))
            }
        }
        return binding.root
    }

    /**
     * Payment type 0 pays from a deposit and 1 by card. The extras the host was opened with (BILL_TYPE,
     * showSourceButton, the source, the bill id) are handed on to the payment form.
     */
    private fun openBillPayment(host: BillActivity) {
        val intent = if (host.paymentType == 0) {
            Intent(context, DepositBillPaymentActivity::class.java)
        } else {
            Intent(context, BillPaymentActivity::class.java)
        }
        intent.putExtras(host.intent)
        startActivity(intent)
    }

    private fun openMobileBill() {
        findNavController().navigate(R.id.action_billPaymentMenuFragment_to_MCIBillInformationFragment)
    }
}
