package mobile.banking.data.notebook.otherloan.repository.abstraction

import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity

/**
 * The loans of others the user saved at the bank, in the user's order, and the inquiry of a loan's owner.
 */
interface OtherLoanRepository {
    suspend fun getOtherLoans(): Result<List<OtherLoanDomainEntity>>

    suspend fun addOtherLoan(loanNumber: String, loanName: String?): Result<OtherLoanDomainEntity>

    suspend fun updateOtherLoan(loan: OtherLoanDomainEntity): Result<Unit>

    suspend fun deleteOtherLoans(loans: List<OtherLoanDomainEntity>): Result<Unit>

    /**
     * The loan with the name of its owner, as the bank tells it.
     */
    suspend fun inquiryLoanOwner(loanNumber: String): Result<OtherLoanDomainEntity>
}
