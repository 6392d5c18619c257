package mobile.banking.activity

import mob.banking.android.R

/**
 * The contract of a loan request, as the page the bank gave ("loan_request_contract").
 */
class LoanRequestContractActivity : WebViewWithLocalActivity() {

    override fun initExtra() {
        webTitle = getString(R.string.loan_request_contract_title)
        webValue = intent.getStringExtra("loan_request_contract")
    }
}
