/*
 * Turns the bank's answer to a deposit opening into its domain form.
 */
package mobile.banking.data.deposit.open.mapper

import javax.inject.Inject
import mobile.banking.data.deposit.open.api.model.common.OpenDepositResponseApiEntity
import mobile.banking.data.deposit.open.model.common.OpenDepositResponseDomainEntity

class OpenDepositResponseMapper @Inject constructor() {
    /**
     * Copies the number, IBAN and transaction date field for field, nulls included.
     */
    fun mapFromEntity(entity: OpenDepositResponseApiEntity): OpenDepositResponseDomainEntity =
        OpenDepositResponseDomainEntity(entity.depositNumber, entity.iban, entity.transactionDate)
}
