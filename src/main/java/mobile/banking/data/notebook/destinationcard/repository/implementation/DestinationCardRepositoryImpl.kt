/*
 * Talks to the destination-card web service: each method builds fresh headers from the
 * application, hands its request block and the IO dispatcher to safeApiDataSourceCall, and gets
 * back a Result. getDestinationCards turns the server's list into domain cards and also stores
 * them in DomainSessionData.destinationCards, shared session state that only this method writes
 * here. Adding, updating or deleting leaves that copy as it was until the next fetch.
 */
package mobile.banking.data.notebook.destinationcard.repository.implementation

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationcard.api.abstraction.DestinationCardWebService
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardAddRequestApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardMultipleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardSingleDeleteRequestApiEntity
import mobile.banking.data.notebook.destinationcard.api.model.DestinationCardUpdateRequestApiEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationcard.repository.abstraction.DestinationCardRepository
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.util.BinUtilExtra

class DestinationCardRepositoryImpl @Inject constructor(
    private val application: Application,
    private val webService: DestinationCardWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : DestinationCardRepository {

    override suspend fun getDestinationCards() = safeApiDataSourceCall(ioDispatcher) {
        // A missing list reads as empty and a missing order sorts as 0; sortedBy is stable, so
        // equal orders keep the server's sequence, e.g. orders 2, null, 1 come out as null, 1, 2.
        webService.getDestinationCardList(headerMap(application)).cards.orEmpty()
            .sortedBy { it.order ?: 0 }
            .map {
                // A null id becomes 0, the bank model is derived from the card number by
                // BinUtilExtra.obtainBankModel, and only an explicit true marks a source card, so
                // a null flag reads as false.
                DestinationCardDomainEntity(
                    id = it.id ?: 0,
                    cardNumber = it.cardNumber,
                    cardName = it.cardName,
                    bankBinModel = BinUtilExtra.obtainBankModel(it.cardNumber),
                    isSourceCard = it.sourceCard == true,
                    order = it.order ?: 0,
                )
            }
            .also { DomainSessionData.destinationCards = it }
    }

    override suspend fun addDestinationCard(cardNumber: String, cardName: String?) = safeApiDataSourceCall(ioDispatcher) {
        // When the response carries no id the card gets id 0; order stays 0 and isSourceCard stays
        // false.
        val id = webService.addDestinationCard(headerMap(application), DestinationCardAddRequestApiEntity(cardNumber, cardName)).id
        DestinationCardDomainEntity(
            id = id ?: 0,
            cardNumber = cardNumber,
            cardName = cardName,
            bankBinModel = BinUtilExtra.obtainBankModel(cardNumber),
        )
    }

    override suspend fun updateDestinationCard(card: DestinationCardDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        webService.updateDestinationCard(
            headerMap(application),
            DestinationCardUpdateRequestApiEntity(card.id, card.cardNumber, card.cardName, card.order)
        )
        // The response is dropped; Unit is the block's result.
        Unit
    }

    override suspend fun deleteDestinationCard(card: DestinationCardDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        webService.deleteSingleDestinationCard(headerMap(application), DestinationCardSingleDeleteRequestApiEntity(card.id))
        Unit
    }

    override suspend fun deleteDestinationCards(cards: List<DestinationCardDomainEntity>) = safeApiDataSourceCall(ioDispatcher) {
        // This always uses the group delete, even for a single card or an empty list.
        webService.deleteMultipleDestinationCard(headerMap(application), DestinationCardMultipleDeleteRequestApiEntity(cards.map { it.id }))
        Unit
    }
}
