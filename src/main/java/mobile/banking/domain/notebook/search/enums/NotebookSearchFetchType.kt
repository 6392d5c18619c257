/*
 * Names the scope of a search refetch and derives that scope from a notebook entry's runtime type.
 */
package mobile.banking.domain.notebook.search.enums

import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity

/**
 * Which books the notebook's search fetches again: all four, or only the book of one entry (after its deletion).
 */
enum class NotebookSearchFetchType {
    /**
     * All is the default scope of a search fetch and also the answer for an entry that belongs to
     * no known book.
     */
    All,
    DestinationCard,
    DestinationDeposit,
    DestinationIban,
    OtherLoan;

    companion object {
        /**
         * Each of the four entity types maps to its own book, and any other NotebookDomainEntity
         * falls to All. Example: a DestinationIbanDomainEntity gives DestinationIban.
         */
        fun getFetchType(notebookDomainEntity: NotebookDomainEntity) = when (notebookDomainEntity) {
            is DestinationCardDomainEntity -> DestinationCard
            is DestinationDepositDomainEntity -> DestinationDeposit
            is DestinationIbanDomainEntity -> DestinationIban
            is OtherLoanDomainEntity -> OtherLoan
            else -> All
        }
    }
}
