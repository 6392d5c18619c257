/*
 * Contract for reading, adding, updating and deleting the user's destination deposits, with each
 * call returning a Result.
 */
package mobile.banking.data.notebook.destinationdeposit.repository.abstraction

import mobile.banking.data.common.api.Result
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity

/**
 * The user's saved destination deposits at the bank, in the user's order.
 */
interface DestinationDepositRepository {
    suspend fun getDestinationDeposits(): Result<List<DestinationDepositDomainEntity>>

    suspend fun addDestinationDeposit(depositNumber: String, depositName: String?): Result<DestinationDepositDomainEntity>

    suspend fun updateDestinationDeposit(deposit: DestinationDepositDomainEntity): Result<Unit>

    /**
     * One list covers both a single deletion and several; the implementation picks the endpoint by
     * the list's size.
     */
    suspend fun deleteDestinationDeposits(deposits: List<DestinationDepositDomainEntity>): Result<Unit>
}
