package mobile.banking.data.invoice.deposit.api.model

import java.io.Serializable

/**
 * A line of a deposit's statement: money in (creditAmount) or out (debitAmount), the balance
 * after it, its Persian and Gregorian dates and what the bank tells of it.
 */
data class DepositInvoiceApiEntity(
    val sequenceCounter: String?,
    val transactionDate: String?,
    val transactionDateEnglish: String?,
    val creditAmount: String?,
    val debitAmount: String?,
    val balance: String?,
    val description: String?,
    val paymentId: String?,
    val branchName: String?,
    val branchCode: String?,
    val chequeNumber: String?,
    val comment: String?,
    val documentNumber: String?,
    val invoiceUID: Long?,
    val secondaryBillSerialNumber: String?,
) : Serializable
