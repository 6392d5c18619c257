package mobile.banking.data.invoice.deposit.model

import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceApiEntity

/**
 * A line that brought money in (its credit amount is more than zero).
 */
fun DepositInvoiceApiEntity.isInsert(): Boolean = (creditAmount?.toLongOrNull() ?: 0L) > 0L

/**
 * The line's amount: what came in, or what went out.
 */
fun DepositInvoiceApiEntity.amount(): String? = if (isInsert()) creditAmount else debitAmount
