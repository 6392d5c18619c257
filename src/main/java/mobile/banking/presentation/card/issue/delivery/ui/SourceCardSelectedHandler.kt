/*
 * Turns a picked card model into a card-number callback, and skips the call when the card's number
 * is null.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import mobile.banking.data.card.common.model.SourceCardResponseDomainModel

internal class SourceCardSelectedHandler(
    private val onCardSelected: (String) -> Unit,
) : (SourceCardResponseDomainModel) -> Unit {

    override fun invoke(card: SourceCardResponseDomainModel) {
        card.cardNumber?.let(onCardSelected)
    }
}
