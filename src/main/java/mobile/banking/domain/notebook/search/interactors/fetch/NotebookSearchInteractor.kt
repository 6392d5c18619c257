/*
 * Builds the search screen's lists by reading the four books in a fixed order (cards, deposits,
 * IBANs, loans) and answers with all four together. For each book, fetch either calls that book's
 * repository or reuses the list held in DomainSessionData. The choice depends on the requested
 * scope and on whether a cached list exists. The first book that fails stops the read, and its
 * error becomes the whole answer.
 */
package mobile.banking.domain.notebook.search.interactors.fetch

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.search.enums.NotebookSearchFetchType
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchStateEvent
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchViewState
import mobile.banking.domain.state.DataState

/**
 * The saved entries of the four books for the notebook's search. A fetch of one book asks the bank for that book
 * alone and keeps the others as this session last fetched them.
 */
class NotebookSearchInteractor @Inject constructor(
    private val application: Application,
    private val destinationCardRepository: DestinationCardRepository,
    private val destinationDepositRepository: DestinationDepositRepository,
    private val destinationIbanRepository: DestinationIbanRepository,
    private val otherLoanRepository: OtherLoanRepository,
) {
    operator fun invoke(stateEvent: NotebookSearchStateEvent.Fetch): Flow<DataState<NotebookSearchViewState>> = notebookCall(
        application,
        NotebookSearchViewState.FetchLoading,
        NotebookSearchViewState.FetchError,
        { fetch(stateEvent.fetchType) },
    ) {
        // The answer is FetchEmpty only when all four lists are empty. Otherwise the FetchSuccess
        // built by fetch is already a view state and passes through unchanged.
        if (it.destinationCards.isEmpty() && it.destinationDeposits.isEmpty() && it.destinationIbans.isEmpty() && it.destinationLoans.isEmpty())
            NotebookSearchViewState.FetchEmpty
        else it
    }

    private suspend fun fetch(fetchType: NotebookSearchFetchType): Result<NotebookSearchViewState.FetchSuccess> {
        // Calls the repository when the whole notebook is requested, when type is the requested
        // book, or when the session holds no list for that book (null). Otherwise it wraps the
        // cached list in Result.Success. Example: with fetchType OtherLoan and cards, deposits and
        // IBANs cached, only getOtherLoans is called. If the deposit cache were null,
        // getDestinationDeposits would be called as well.
        suspend fun <T> book(type: NotebookSearchFetchType, cached: List<T>?, call: suspend () -> Result<List<T>>) =
            if (fetchType == NotebookSearchFetchType.All || fetchType == type || cached == null) call()
            else Result.Success(cached)

        val cards = book(NotebookSearchFetchType.DestinationCard, DomainSessionData.destinationCards) { destinationCardRepository.getDestinationCards() }
        // A failed book returns its error at once, so later books are not read. The order of these
        // four steps decides which error is reported.
        if (cards !is Result.Success) return cards as Result.Error
        val deposits = book(NotebookSearchFetchType.DestinationDeposit, DomainSessionData.destinationDeposits) { destinationDepositRepository.getDestinationDeposits() }
        if (deposits !is Result.Success) return deposits as Result.Error
        val ibans = book(NotebookSearchFetchType.DestinationIban, DomainSessionData.destinationIbans) { destinationIbanRepository.getDestinationIbans() }
        if (ibans !is Result.Success) return ibans as Result.Error
        val loans = book(NotebookSearchFetchType.OtherLoan, DomainSessionData.otherLoans) { otherLoanRepository.getOtherLoans() }
        if (loans !is Result.Success) return loans as Result.Error
        return Result.Success(NotebookSearchViewState.FetchSuccess(cards.data, deposits.data, ibans.data, loans.data))
    }
}
