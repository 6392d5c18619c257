package mobile.banking.data.invoice.deposit.api.model

/**
 * A statement's report file (deposit/invoice-file): the deposit, its currency, its last count of
 * lines or its time range (Gregorian), and the file's format (PDF or EXCEL).
 */
data class DepositInvoiceFileRequestApiEntity(
    val currency: String?,
    val depositCount: Int?,
    val from: String?,
    val to: String?,
    val noTimeInReport: Boolean,
    val oslParam: Boolean,
    val depositId: String?,
    val fileFormat: String,
    val isFilteredByDate: Boolean,
)
