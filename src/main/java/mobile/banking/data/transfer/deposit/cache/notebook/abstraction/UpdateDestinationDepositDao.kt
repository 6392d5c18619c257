/*
 * Declares suspend operations that replace the stored owner name of a destination deposit or
 * sheba.
 */
package mobile.banking.data.transfer.deposit.cache.notebook.abstraction

interface UpdateDestinationDepositDao {

    suspend fun updateDestinationDepositOwnerName(destDepositNumber: String, destDepositOwnerName: String)

    suspend fun updateDestinationShebaOwnerName(destShebaNumber: String, destShebaOwnerName: String)

}
