/*
 * Converts the domain delivery request into the API entity, copying the card number, postal code
 * and commission deposit number unchanged and passing the address through
 * PersianUtil.replaceForbidenCharacters.
 */
package mobile.banking.data.card.issue.mapper

import mobile.banking.data.card.issue.api.model.IssueCardDeliveryRequestApiEntity
import mobile.banking.data.card.issue.model.IssueCardDeliveryRequestDomainEntity
import mobile.banking.data.util.EntityMapper
import mobile.banking.util.PersianUtil

class IssueCardDeliveryRequestMapper :
    EntityMapper<IssueCardDeliveryRequestApiEntity, IssueCardDeliveryRequestDomainEntity> {
    /**
     * A null address stays null because the let block runs only for a non-null value; other nulls
     * pass straight through.
     */
    override fun mapToEntity(domainEntity: IssueCardDeliveryRequestDomainEntity): IssueCardDeliveryRequestApiEntity =
        IssueCardDeliveryRequestApiEntity(
            cardNumber = domainEntity.cardNumber,
            address = domainEntity.address?.let { PersianUtil.replaceForbidenCharacters(it) },
            postalCode = domainEntity.postalCode,
            commissionDepositNumber = domainEntity.commissionDepositNumber
        )

    override fun mapFromEntity(entity: IssueCardDeliveryRequestApiEntity): IssueCardDeliveryRequestDomainEntity? =
        null
}
