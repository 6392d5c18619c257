/*
 * Removes one entry by sending it to the repository of its own book, which is chosen by the
 * entry's runtime type, and answers with the entry it was given. The books expose different delete
 * calls: cards take one entity, while deposits, IBANs and loans take a list. A single entry is
 * therefore wrapped in a one-element list for those three.
 */
package mobile.banking.domain.notebook.search.interactors.delete

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationdeposit.repository.abstraction.DestinationDepositRepository
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.destinationiban.repository.abstraction.DestinationIbanRepository
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.data.notebook.otherloan.repository.abstraction.OtherLoanRepository
import mobile.banking.domain.notebook.common.notebookCall
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchStateEvent
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchViewState
import mobile.banking.domain.state.DataState

/**
 * Deletes one entry found by the notebook's search from its own book; on failure the lists stay as they were and
 * the bank's message shows.
 */
class NotebookSearchDeleteInteractor @Inject constructor(
    private val application: Application,
    private val destinationCardRepository: DestinationCardRepository,
    private val destinationDepositRepository: DestinationDepositRepository,
    private val destinationIbanRepository: DestinationIbanRepository,
    private val otherLoanRepository: OtherLoanRepository,
) {
    /**
     * DeleteLoading is the loading state, and notebookCall gets no error state (null). The success
     * mapper does not read the repository's result value and echoes the event's entity instead.
     */
    operator fun invoke(stateEvent: NotebookSearchStateEvent.Delete): Flow<DataState<NotebookSearchViewState>> = notebookCall(
        application,
        NotebookSearchViewState.DeleteLoading,
        null,
        {
            // An entry of none of the four types reaches no repository. Its branch answers
            // Result.Success(Unit) at once, without any call.
            when (val entry = stateEvent.notebookDomainEntity) {
                is DestinationCardDomainEntity -> destinationCardRepository.deleteDestinationCard(entry)
                is DestinationDepositDomainEntity -> destinationDepositRepository.deleteDestinationDeposits(listOf(entry))
                is DestinationIbanDomainEntity -> destinationIbanRepository.deleteDestinationIbans(listOf(entry))
                is OtherLoanDomainEntity -> otherLoanRepository.deleteOtherLoans(listOf(entry))
                else -> Result.Success(Unit)
            }
        },
    ) { NotebookSearchViewState.DeleteSuccess(stateEvent.notebookDomainEntity) }
}
