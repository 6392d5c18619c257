/*
 * Uses two Retrofit services: SourceCardWebService for the bank's list of source cards and
 * ShaparakWebService for the hub steps. Each method maps API entities to domain entities inside
 * safeApiDataSourceCall on the IO dispatcher. getSourceCards is the only method that writes shared
 * state, replacing DomainSessionData.sourceCards, and provisioning is the only one that reads it,
 * for the hub address. Calls whose responses are not needed end in Unit, so their Result carries
 * no data.
 */
package mobile.banking.data.card.common.repository

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.card.common.api.abstraction.SourceCardWebService
import mobile.banking.data.card.common.api.model.AddShaparakSourceCardRequestApiEntity
import mobile.banking.data.card.common.api.model.DeleteSourceCardRequestApiEntity
import mobile.banking.data.card.common.api.model.SourceCardApiEntity
import mobile.banking.data.card.common.enums.ShaparakActivationState
import mobile.banking.data.card.common.model.SourceCardResponseDomainEntity
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.shaparak.api.abstraction.ShaparakWebService
import mobile.banking.data.card.shaparak.api.model.ShaparakCardEnrollmentRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakEditSourceCardRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakInquiryCardRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakProvisioningRequestApiEntity
import mobile.banking.data.card.shaparak.api.model.ShaparakReactivationRequestApiEntity
import mobile.banking.data.card.shaparak.model.ShaparakCardEnrollmentResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakEditSourceCardRequestDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakEditSourceCardResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakInquiryCardRequestDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningRequestDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakProvisioningResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakReactivationResponseDomainEntity
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * The user's source cards kept by the bank (listed, saved as a list, deleted) and their steps in
 * the Shaparak hub. The last list read is the session's (DomainSessionData.sourceCards).
 */
class SourceCardRepository @Inject constructor(
    private val application: Application,
    private val webService: SourceCardWebService,
    private val shaparakWebService: ShaparakWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Builds a LinkedHashMap keyed by card number, so iteration follows the order the bank lists
     * the cards in. A repeated number keeps its first position but takes the later card's data:
     * cards A, B, A give the order A, B, holding the second A's fields.
     */
    suspend fun getSourceCards() = safeApiDataSourceCall(ioDispatcher) {
        val cards = LinkedHashMap<String, SourceCardResponseDomainModel>()
        webService.getShaparakSourceCards(headerMap(application)).cards.orEmpty().forEach {
            // Cards with a null number share one key, so only the last of them stays. The state
            // name is matched exactly by valueOf, which throws for a name with no constant; null
            // stays null. shaparakHubCardIndex and subsidiaryDeposits are not filled here.
            cards[it.cardNumber.orEmpty()] = SourceCardResponseDomainModel(
                cardNumber = it.cardNumber,
                holderName = it.cardName,
                isSynced = it.synced,
                order = it.order,
                expireDate = it.expireDate,
                mbsNoteBookUniqueId = it.mbsNoteBookUniqueId,
                shaparakActivationState = it.shaparakActivationState?.let { state -> ShaparakActivationState.valueOf(state) },
                maskedCardNumber = it.maskedCardNumber,
                forCustomer = it.forCustomer,
            )
        }
        // Set only after every card is mapped, so a failure partway leaves the previous session
        // list. The session and the returned entity share this same map object.
        DomainSessionData.sourceCards = cards
        SourceCardResponseDomainEntity(cards)
    }

    /**
     * Only number, name, expiry, order, synced flag and note book id are sent; hub state, masked
     * number, keyId and transactionId are left out.
     */
    suspend fun saveSourceCards(cards: List<SourceCardResponseDomainModel>) = safeApiDataSourceCall(ioDispatcher) {
        webService.addCardsToSourceNoteBook(
            headerMap(application),
            AddShaparakSourceCardRequestApiEntity(cards.map {
                SourceCardApiEntity(
                    cardNumber = it.cardNumber, cardName = it.holderName, expireDate = it.expireDate,
                    order = it.order, synced = it.isSynced, mbsNoteBookUniqueId = it.mbsNoteBookUniqueId,
                )
            })
        )
        // The response is ignored; Unit makes the Result carry no data.
        Unit
    }

    /**
     * Same endpoint as saveSourceCards, but with a single card that carries keyId and
     * transactionId and has no order or synced flag.
     */
    suspend fun addCardInHub(request: AddNewSourceCardRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        webService.addCardsToSourceNoteBook(
            headerMap(application),
            AddShaparakSourceCardRequestApiEntity(
                listOf(
                    SourceCardApiEntity(
                        cardNumber = request.cardNumber, cardName = request.cardName, expireDate = request.expireDate,
                        mbsNoteBookUniqueId = request.noteBookId, keyId = request.keyId, transactionId = request.transactionId,
                    )
                )
            )
        )
        Unit
    }

    /**
     * Gives back the number it was asked to delete, so a caller can drop that card from its own
     * list.
     */
    suspend fun deleteSourceCard(cardNumber: String?) = safeApiDataSourceCall(ioDispatcher) {
        webService.deleteSourceCard(headerMap(application), DeleteSourceCardRequestApiEntity(cardNumber))
        cardNumber
    }

    /**
     * Sends the card with appUrlPattern and copies the response's fields in constructor order,
     * ending with registrationAddress.
     */
    suspend fun cardEnrollment(cardNumber: String?, appUrlPattern: String) = safeApiDataSourceCall(ioDispatcher) {
        shaparakWebService.shaparakCardEnrollment(headerMap(application), ShaparakCardEnrollmentRequestApiEntity(cardNumber, appUrlPattern)).run {
            ShaparakCardEnrollmentResponseDomainEntity(date, clientRequestId, trackingNumber, transactionId, registrationDate, registrationAddress)
        }
    }

    /**
     * Mirrors cardEnrollment against the reactivation call, ending with reactivationAddress
     * instead.
     */
    suspend fun reactivationEnrollment(cardNumber: String?, appUrlPattern: String) = safeApiDataSourceCall(ioDispatcher) {
        shaparakWebService.shaparakReactivation(headerMap(application), ShaparakReactivationRequestApiEntity(cardNumber, appUrlPattern)).run {
            ShaparakReactivationResponseDomainEntity(date, clientRequestId, trackingNumber, transactionId, registrationDate, reactivationAddress)
        }
    }

    /**
     * Asks the hub itself (its address comes with the configuration) for the key the user's visit
     * made.
     */
    suspend fun provisioning(request: ShaparakProvisioningRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        // Unlike the other calls, this one sends no header map. The first argument is
        // DomainSessionData.shaparakHubAddress, or the fixed path shaparak/hub only when that is
        // null.
        shaparakWebService.shaparakProvisioning(
            DomainSessionData.shaparakHubAddress ?: "shaparak/hub",
            ShaparakProvisioningRequestApiEntity(request.keyId, request.transactionId)
        ).run { ShaparakProvisioningResponseDomainEntity(transactionId, keyData, keySpec, status) }
    }

    /**
     * The response is dropped; the Result reports only whether the call went through.
     */
    suspend fun inquiryCard(request: ShaparakInquiryCardRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        shaparakWebService.shaparakInquiryCard(
            headerMap(application),
            ShaparakInquiryCardRequestApiEntity(request.transactionId, request.cardNumber, request.cardName, request.notebookId)
        )
        Unit
    }

    suspend fun editSourceCard(request: ShaparakEditSourceCardRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        // request.id goes second, between number and name, as the API entity's constructor takes
        // it; only date and clientRequestId are kept from the answer.
        shaparakWebService.shaparakEditSourceCard(
            headerMap(application),
            ShaparakEditSourceCardRequestApiEntity(request.cardNumber, request.id, request.cardName, request.expireDate)
        ).run { ShaparakEditSourceCardResponseDomainEntity(date, clientRequestId) }
    }
}
