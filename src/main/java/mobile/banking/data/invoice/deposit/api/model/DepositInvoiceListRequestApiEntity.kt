package mobile.banking.data.invoice.deposit.api.model

/**
 * A deposit's statement (deposit/extended-invoice): its last recordCount lines, or those between
 * two Persian dates (and, with the time option, two times "HH:mm").
 */
data class DepositInvoiceListRequestApiEntity(
    val depositNumber: String?,
    val currency: String?,
    val recordCount: Int?,
    val filteredByDate: Boolean,
    val fromDate: String?,
    val toDate: String?,
    val fromTime: String?,
    val toTime: String?,
)
