package mobile.banking.data.notebook.destinationcard.model

import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.model.BankModel

/**
 * A saved destination card. A source card (one of the user's own) stands in the book too and can't be deleted.
 */
data class DestinationCardDomainEntity(
    override val id: Long = 0,
    val cardNumber: String? = null,
    val cardName: String? = null,
    val bankBinModel: BankModel,
    val isSourceCard: Boolean = false,
    val order: Int = 0,
) : NotebookDomainEntity {
    override val number: String?
        get() = cardNumber
}
