/*
 * Wraps the card subsidiary deposit calls of ManageCardDepositWebService, each run through
 * safeApiDataSourceCall on the IO dispatcher with headers headerMap builds from the application.
 * Adding and removing a deposit both hand the bank's answer to keepInSession, which writes the
 * card's new subsidiary deposits into DomainSessionData.sourceCards and returns that card. The
 * report methods only map between API and domain entities: getReportConfig gives the filter
 * choices, and getReport sends the codes of the chosen ones.
 */
package mobile.banking.data.card.managedeposit.repository

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.managedeposit.api.abstraction.ManageCardDepositWebService
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositConfigItemApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositReportRequestApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositRequestApiEntity
import mobile.banking.data.card.managedeposit.api.model.CardSubsidiaryDepositResponseApiEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositConfigItemDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositConfigResponseDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportItemResponseDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportRequestDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportResponseDomainEntity
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall

/**
 * Joins deposits to the customer's cards and takes them off; the session's card
 * (DomainSessionData.sourceCards) then holds the card's subsidiary deposits the bank answered. The report lists such
 * requests by the filter's choices.
 */
class ManageCardDepositRepository @Inject constructor(
    private val application: Application,
    private val webService: ManageCardDepositWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Only the commission amount is taken from the config answer; the rest of it is dropped.
     */
    suspend fun getCardIssueCommission() = safeApiDataSourceCall(ioDispatcher) {
        webService.getConfig(headerMap(application), "").cardIssueCommissionAmount
    }

    /**
     * What comes back is the session's card after keepInSession, not the raw answer.
     */
    suspend fun addSubsidiaryDeposit(cardNumber: String?, depositNumber: String?) = safeApiDataSourceCall(ioDispatcher) {
        keepInSession(webService.addSubsidiaryDeposit(headerMap(application), CardSubsidiaryDepositRequestApiEntity(cardNumber, depositNumber)))
    }

    suspend fun removeSubsidiaryDeposit(cardNumber: String?, depositNumber: String?) = safeApiDataSourceCall(ioDispatcher) {
        keepInSession(webService.removeSubsidiaryDeposit(headerMap(application), CardSubsidiaryDepositRequestApiEntity(cardNumber, depositNumber)))
    }

    suspend fun getReportConfig() = safeApiDataSourceCall(ioDispatcher) {
        webService.getReportConfig(headerMap(application)).let { config ->
            CardSubsidiaryDepositConfigResponseDomainEntity(config.statuses?.map(::toDomain), config.subSystems?.map(::toDomain), config.changeTypes?.map(::toDomain))
        }
    }

    suspend fun getReport(request: CardSubsidiaryDepositReportRequestDomainEntity) = safeApiDataSourceCall(ioDispatcher) {
        // Only the code of each chosen filter item is sent; its title stays on the client.
        val response = webService.getReport(
            headerMap(application),
            CardSubsidiaryDepositReportRequestApiEntity(request.status.code, request.subSystem.code, request.typeOfChange.code, request.fromDate, request.toDate),
        )
        CardSubsidiaryDepositReportResponseDomainEntity(
            response.items?.map {
                // This mapping leaves name null and carries only branchCode across.
                CardSubsidiaryDepositReportItemResponseDomainEntity(it.uniqueId, it.cardNumber, it.depositNumber, it.typeOfChange, it.status, it.subSystem, it.date, it.branchCode, null)
            }
        )
    }

    private fun toDomain(item: CardSubsidiaryDepositConfigItemApiEntity) = CardSubsidiaryDepositConfigItemDomainEntity(item.code, item.title)

    /**
     * Merges one add or remove answer into the session's card map and returns the merged card.
     */
    private fun keepInSession(response: CardSubsidiaryDepositResponseApiEntity): SourceCardResponseDomainModel {
        val number = response.cardNumber.orEmpty()
        // A card already in the session is reused so its other fields survive; otherwise a new
        // card holding just the number is made.
        val card = DomainSessionData.sourceCards?.get(number) ?: SourceCardResponseDomainModel(cardNumber = number)
        // The answer's list replaces the old one outright, and a null list becomes empty; the card
        // object is changed in place, so anything already holding it sees the new list.
        card.subsidiaryDeposits = response.subsidiaryDeposits.orEmpty()
        // A fresh LinkedHashMap is assigned rather than the old map changed, and a null map counts
        // as empty; a card already present keeps its place in the order, and a new one goes last.
        DomainSessionData.sourceCards = LinkedHashMap(DomainSessionData.sourceCards.orEmpty()).apply { put(number, card) }
        return card
    }
}
