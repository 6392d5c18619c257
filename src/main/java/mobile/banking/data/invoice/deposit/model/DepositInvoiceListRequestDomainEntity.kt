package mobile.banking.data.invoice.deposit.model

/**
 * A deposit's statement as the input form asks for it.
 */
data class DepositInvoiceListRequestDomainEntity(
    val number: String?,
    val currencyUnit: String?,
    val recordCount: String?,
    val startDate: String?,
    val endDate: String?,
    val startHour: String?,
    val endHour: String?,
    val startMinute: String?,
    val endMinute: String?,
    val timeOptionEnabled: Boolean?,
    val filteredByDate: Boolean,
)
