/*
 * Domain-side contract for replacing the owner name of a saved destination deposit or sheba, found
 * by its number.
 */
package mobile.banking.domain.transfer.deposit.cache.abstraction

interface UpdateDestinationDepositDataSource {

    suspend fun updateDestinationDepositOwnerName(
        destDepositNumber: String,
        destDepositOwnerName: String
    )

    suspend fun updateDestinationShebaOwnerName(
        destShebaNumber: String,
        destShebaOwnerName: String
    )

}
