/*
 * Defines the requests the notebook search screen sends and the view states its interactors answer
 * with. Fetch and Delete pair with the fetch and delete interactors. A Delete's entity comes back
 * in DeleteSuccess, and NotebookSearchFetchType can turn that entity into the scope of a Fetch.
 */
package mobile.banking.domain.notebook.search.interactors.common.state

import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.notebook.search.enums.NotebookSearchFetchType
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the notebook's search (over the four books) asks for.
 */
sealed class NotebookSearchStateEvent : StateEvent {
    /**
     * Without an argument, a fetch covers all four books.
     */
    data class Fetch(val fetchType: NotebookSearchFetchType = NotebookSearchFetchType.All) : NotebookSearchStateEvent()

    /**
     * The event carries the entry itself, so the delete interactor can pick the repository by the
     * entry's runtime type.
     */
    data class Delete(val notebookDomainEntity: NotebookDomainEntity) : NotebookSearchStateEvent()

    /**
     * Asks whose the saved loan is, to pay its installment.
     */
    data class InquiryLoan(val loan: OtherLoanDomainEntity) : NotebookSearchStateEvent()
}

sealed class NotebookSearchViewState : ViewState {
    data object FetchLoading : NotebookSearchViewState()

    data object FetchEmpty : NotebookSearchViewState()

    data object FetchError : NotebookSearchViewState()

    /**
     * Any of the four lists may be empty. The fetch interactor answers FetchEmpty instead only
     * when all four are empty.
     */
    data class FetchSuccess(
        val destinationCards: List<DestinationCardDomainEntity>,
        val destinationDeposits: List<DestinationDepositDomainEntity>,
        val destinationIbans: List<DestinationIbanDomainEntity>,
        val destinationLoans: List<OtherLoanDomainEntity>,
    ) : NotebookSearchViewState()

    data object DeleteLoading : NotebookSearchViewState()

    /**
     * Holds the entry taken from the Delete event, not anything returned by the repository.
     */
    data class DeleteSuccess(val notebookDomainEntity: NotebookDomainEntity) : NotebookSearchViewState()

    data object InquiryLoanLoading : NotebookSearchViewState()

    /**
     * The loan with its owner's name: its installment payment opens.
     */
    data class InquiryLoanSuccess(val loan: OtherLoanDomainEntity) : NotebookSearchViewState()
}
