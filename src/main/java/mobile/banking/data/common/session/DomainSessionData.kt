/*
 * Keeps session-wide data in one process-wide singleton: cached lists of source and destination
 * cards, deposits, IBANs, other loans, branches and state categories, plus a few ids and flags.
 * Every field is a public mutable var, so any caller can read or replace it directly, and each
 * nullable field starts as null. clearData puts most fields back to null or false.
 */
package mobile.banking.data.common.session

import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.general.model.BranchDomainEntity
import mobile.banking.data.general.model.EsbBranchDomainEntity
import mobile.banking.data.general.model.GeneralCategoryItemResponseDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity

object DomainSessionData {
    /**
     * Source cards are kept in a map keyed by a String, unlike the other collections, which are
     * plain lists.
     */
    var sourceCards: Map<String, SourceCardResponseDomainModel>? = null

    var destinationCards: List<DestinationCardDomainEntity>? = null

    var destinationDeposits: List<DestinationDepositDomainEntity>? = null

    var destinationIbans: List<DestinationIbanDomainEntity>? = null

    var otherLoans: List<OtherLoanDomainEntity>? = null

    var branchList: List<BranchDomainEntity>? = null

    var esbBranchList: List<EsbBranchDomainEntity>? = null

    var stateCategory: List<GeneralCategoryItemResponseDomainEntity>? = null

    var podOfficialThreadId: Long? = null

    var isPodThreadsFetched: Boolean = false

    var hasPodToken: Boolean = false

    var hashedCustomerNumber: String? = null

    var isPostLoginConfigHasCalledSuccessfully: Boolean = false

    var isPreLoginConfigHasCalledSuccessfully: Boolean = false

    /**
     * Sets each field back to its starting value except isPreLoginConfigHasCalledSuccessfully,
     * which keeps whatever was last set; shaparakHubAddress is reset here too, though it is
     * declared below.
     */
    fun clearData() {
        sourceCards = null
        destinationCards = null
        destinationDeposits = null
        destinationIbans = null
        otherLoans = null
        branchList = null
        esbBranchList = null
        stateCategory = null
        podOfficialThreadId = null
        isPodThreadsFetched = false
        hasPodToken = false
        hashedCustomerNumber = null
        isPostLoginConfigHasCalledSuccessfully = false
        shaparakHubAddress = null
    }

    /** The Shaparak hub's address, from the configuration after login. */
    var shaparakHubAddress: String? = null
}
