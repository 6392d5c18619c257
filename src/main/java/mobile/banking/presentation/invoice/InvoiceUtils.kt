package mobile.banking.presentation.invoice

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mobile.banking.data.invoice.deposit.model.DepositInvoiceListResponseDomainEntity
import mobile.banking.enums.Flag

/**
 * The statement the input form received, until the statement list takes it; the rules of the
 * statement screens.
 */
object InvoiceUtils {

    private val invoiceInquiry = MutableStateFlow<DepositInvoiceListResponseDomainEntity?>(null)

    /**
     * The statement waiting for the list, as the input form watches it.
     */
    val invoiceInquiryFlow: StateFlow<DepositInvoiceListResponseDomainEntity?> = invoiceInquiry

    var invoiceInquiryResult: DepositInvoiceListResponseDomainEntity?
        get() = invoiceInquiry.value
        set(value) {
            invoiceInquiry.value = value
        }

    @JvmName("putInvoiceInquiryResult")
    fun setInvoiceInquiryResult(result: DepositInvoiceListResponseDomainEntity) {
        invoiceInquiryResult = result
    }

    /**
     * A card's statement shows no charts.
     */
    fun hasShowChart(flag: Flag): Boolean = flag != Flag.DepositInvoiceForCard

    private val commentForbiddenCharacters = "\u20ac&+-=@$#<>;\"'/\\"

    /**
     * A note may not hold any of the characters the note's error message lists.
     */
    fun commentForbiddenCharactersPolicy(comment: String?): Boolean =
        comment == null || comment.none { it in commentForbiddenCharacters }
}
