/*
 * Contract for reading, adding, updating and deleting the user's destination cards, with each call
 * returning a Result.
 */
package mobile.banking.data.notebook.destinationcard.repository.abstraction

import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity

/**
 * The user's saved destination cards at the bank, in the user's order.
 */
interface DestinationCardRepository {
    suspend fun getDestinationCards(): Result<List<DestinationCardDomainEntity>>

    /**
     * cardName may be null; cardNumber may not.
     */
    suspend fun addDestinationCard(cardNumber: String, cardName: String?): Result<DestinationCardDomainEntity>

    /**
     * Sends the card's current number, name and order under its id.
     */
    suspend fun updateDestinationCard(card: DestinationCardDomainEntity): Result<Unit>

    suspend fun deleteDestinationCard(card: DestinationCardDomainEntity): Result<Unit>

    suspend fun deleteDestinationCards(cards: List<DestinationCardDomainEntity>): Result<Unit>
}
