/*
 * Reads and changes the user's saved other-loan entries through the other-loan web service. Each
 * of those calls runs inside safeApiDataSourceCall with the IO dispatcher and fresh headers from
 * the application, and fetched loans are also stored in DomainSessionData.otherLoans. The owner
 * inquiry takes a different path: it sends a message through TransactionManager, suspends until
 * the Handler callback fires, and turns the parsed reply into a Result.
 */
package mobile.banking.data.notebook.otherloan.repository.implementation

import android.app.Application
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.common.model.ErrorResponseDomainEntity
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.otherloan.api.abstraction.OtherLoanWebService
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanAddRequestApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.otherloan.api.model.OtherLoanUpdateRequestApiEntity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.message.LoanOwnerMessage
import mobile.banking.message.LoanOwnerResponseMessage
import mobile.banking.message.handler.Handler
import mobile.banking.message.manager.GPRSManager
import mobile.banking.message.manager.TransactionManager

class OtherLoanRepositoryImpl @Inject constructor(
    private val application: Application,
    private val webService: OtherLoanWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : OtherLoanRepository {

    override suspend fun getOtherLoans() = safeApiDataSourceCall(ioDispatcher) {
        // A missing list reads as empty, a missing order both sorts and is stored as 0, a null id
        // becomes 0, and bankName is left null.
        webService.getOtherLoanList(headerMap(application)).loans.orEmpty()
            .sortedBy { it.order ?: 0 }
            .map { OtherLoanDomainEntity(it.id ?: 0, it.loanNumber, it.loanName, it.order ?: 0) }
            .also { DomainSessionData.otherLoans = it }
    }

    override suspend fun addOtherLoan(loanNumber: String, loanName: String?) = safeApiDataSourceCall(ioDispatcher) {
        // The new loan gets id 0 when the response carries none, and its order is 0.
        val id = webService.addOtherLoan(headerMap(application), OtherLoanAddRequestApiEntity(loanNumber, loanName)).id
        OtherLoanDomainEntity(id ?: 0, loanNumber, loanName)
    }

    override suspend fun updateOtherLoan(loan: OtherLoanDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        // Sends the loan's id, number, name and order as they are; the response is dropped.
        webService.updateOtherLoan(headerMap(application), OtherLoanUpdateRequestApiEntity(loan.id, loan.loanNumber, loan.loanName, loan.order))
        Unit
    }

    /**
     * One loan goes by the single delete, more by the group deletion.
     */
    override suspend fun deleteOtherLoans(loans: List<OtherLoanDomainEntity>) = safeApiDataSourceCall(ioDispatcher) {
        // An empty list fails the size check and goes to the group delete with no ids.
        if (loans.size == 1)
            webService.deleteSingleOtherLoan(headerMap(application), OtherLoanSingleDeleteRequestApiEntity(loans[0].id))
        else
            webService.deleteMultipleOtherLoan(headerMap(application), OtherLoanMultipleDeleteRequestApiEntity(loans.map { it.id }))
        Unit
    }

    /**
     * Asks over the message transport (LoanOwnerMessage, as LoanInfoRequest does); a refusal gives the bank's note.
     */
    override suspend fun inquiryLoanOwner(loanNumber: String): Result<OtherLoanDomainEntity> = withContext(ioDispatcher) {
        try {
            // Bridges the callback to a suspension: the coroutine waits until handleResponse
            // resumes it, and nothing in this block adds a timeout.
            suspendCancellableCoroutine<Result<OtherLoanDomainEntity>> { continuation ->
                TransactionManager.send(LoanOwnerMessage(loanNumber), object : Handler() {
                    override fun handleResponse(response: String) {
                        // The raw reply string is parsed here; a successful answer puts the
                        // owner's name into loanName beside the number that was asked about.
                        val answer = LoanOwnerResponseMessage(response)
                        continuation.resume(
                            if (answer.isSuccess) Result.Success(OtherLoanDomainEntity(loanNumber = loanNumber, loanName = answer.ownerName))
                            else Result.Error(ErrorResponseDomainEntity(errorMessage = answer.note))
                        )
                    }
                }, GPRSManager.getInstanceDefault())
            }
        } catch (e: Exception) {
            // An exception thrown while sending, such as one from TransactionManager.send inside
            // the suspend block, becomes an error that carries only code 12164 and no message.
            Result.Error(ErrorResponseDomainEntity(errorCode = 12164))
        }
    }
}
