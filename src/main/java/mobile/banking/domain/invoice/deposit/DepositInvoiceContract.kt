package mobile.banking.domain.invoice.deposit

import mob.banking.android.R

/**
 * The kinds of statement the input form offers, each an id with its title: between two dates, or
 * the last count of lines.
 */
object DepositInvoiceContract {

    val dateSegmentItemModel: Pair<Int, Int> = Pair(0, R.string.invoice_ByDate)

    val countSegmentItemModel: Pair<Int, Int> = Pair(1, R.string.invoice_ByCount)
}
