/*
 * Contract for reading, adding, updating and deleting the user's destination IBANs, with each call
 * returning a Result.
 */
package mobile.banking.data.notebook.destinationiban.repository.abstraction

import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity

/**
 * The user's saved destination IBANs at the bank, in the user's order.
 */
interface DestinationIbanRepository {
    suspend fun getDestinationIbans(): Result<List<DestinationIbanDomainEntity>>

    suspend fun addDestinationIban(ibanNumber: String, ibanName: String?): Result<DestinationIbanDomainEntity>

    suspend fun updateDestinationIban(iban: DestinationIbanDomainEntity): Result<Unit>

    /**
     * Takes one IBAN or several; the implementation picks the endpoint by the list's size.
     */
    suspend fun deleteDestinationIbans(ibans: List<DestinationIbanDomainEntity>): Result<Unit>
}
