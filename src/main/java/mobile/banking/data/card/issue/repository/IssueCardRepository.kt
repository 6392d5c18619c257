/*
 * Maps each IssueCardWebService call to a domain entity inside safeApiDataSourceCall on the IO
 * dispatcher, with headers built from the application. Issuing and activating take plain values.
 * Delivery takes a domain request that a new IssueCardDeliveryRequestMapper turns into its API
 * entity on each call.
 */
package mobile.banking.data.card.issue.repository

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.card.issue.api.abstraction.IssueCardWebService
import mobile.banking.data.card.issue.api.model.IssueCardActivationRequestApiEntity
import mobile.banking.data.card.issue.api.model.IssueNewCardRequestApiEntity
import mobile.banking.data.card.issue.mapper.IssueCardDeliveryRequestMapper
import mobile.banking.data.card.issue.model.IssueCardActivationResponseDomainEntity
import mobile.banking.data.card.issue.model.IssueCardDeliveryRequestDomainEntity
import mobile.banking.data.card.issue.model.IssueCardPhysicallyCardListResponseDomainEntity
import mobile.banking.data.card.issue.model.IssueNewCardResponseDomainEntity
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * Issuing a card on a deposit, asking for it to be printed and delivered, and activating it once
 * it is in the customer's hands.
 */
class IssueCardRepository @Inject constructor(
    private val application: Application,
    private val webService: IssueCardWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Inside run the names resolve to the response's fields, so the entity holds the issued
     * number, expiry, cvv2 and pin2.
     */
    suspend fun issueNewCard(depositNumber: String?) = safeApiDataSourceCall(ioDispatcher) {
        webService.issueNewCard(headerMap(application), IssueNewCardRequestApiEntity(depositNumber)).run {
            IssueNewCardResponseDomainEntity(cardNumber, expireDate, cvv2, pin2)
        }
    }

    suspend fun physicallyIssuedCardList() = safeApiDataSourceCall(ioDispatcher) {
        IssueCardPhysicallyCardListResponseDomainEntity(webService.physicallyIssuedCardList(headerMap(application)).cardList)
    }

    suspend fun requestCardDelivery(request: IssueCardDeliveryRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        webService.requestCardDelivery(headerMap(application), IssueCardDeliveryRequestMapper().mapToEntity(request))
        // The delivery response is dropped; the Result carries Unit.
        Unit
    }

    /**
     * Inside run, cardNumber is the function's parameter, which takes precedence over the
     * response's property of the same name. The entity therefore holds the number that was sent,
     * while pin1 comes from the response.
     */
    suspend fun activateCard(cardNumber: String?, deliverCode: String?) = safeApiDataSourceCall(ioDispatcher) {
        webService.activateCard(headerMap(application), IssueCardActivationRequestApiEntity(cardNumber, deliverCode)).run {
            IssueCardActivationResponseDomainEntity(cardNumber, pin1)
        }
    }
}
