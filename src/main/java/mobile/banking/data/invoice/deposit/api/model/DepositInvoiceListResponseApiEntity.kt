package mobile.banking.data.invoice.deposit.api.model

/**
 * The answer of deposit/extended-invoice: the statement's lines.
 */
data class DepositInvoiceListResponseApiEntity(
    val invoiceList: List<DepositInvoiceApiEntity?>?,
)
