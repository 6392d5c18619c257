package mobile.banking.util

import mobile.banking.rest.CallService

/**
 * Single settings of the bank's system, from the key-value service; each is kept in the
 * preferences under its key and handed to onValue when it comes.
 */
class GetSystemConfigUtil(private val onValue: ((String) -> Unit)?) {

    fun getMaxALoanAmount() {
        CallService.getKeyValue("loanMaximumAmountInRial", "loanMaximumAmountInRial") { onValue?.invoke(it) }
    }
}
