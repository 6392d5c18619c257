package mobile.banking.data.notebook.otherloan.model

import mobile.banking.data.notebook.common.NotebookDomainEntity

/**
 * A saved loan of another person: its number (parts joined by "."), the name it is saved under, its place in
 * the book and, for a number typed in the picker, the bank's name shown with it.
 */
data class OtherLoanDomainEntity(
    override val id: Long = 0,
    val loanNumber: String? = null,
    val loanName: String? = null,
    val order: Int = 0,
    val bankName: String? = null,
) : NotebookDomainEntity {
    override val number: String?
        get() = loanNumber
}
