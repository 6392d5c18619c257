/*
 * Forwards owner-name updates for saved destination deposits and Sheba numbers to the injected
 * DAO, passing each number and name through unchanged with no checks. Both methods suspend, so
 * callers need a coroutine, and any exception from the DAO reaches them as is.
 */
package mobile.banking.domain.transfer.deposit.cache.implementation

import javax.inject.Inject

import mobile.banking.data.transfer.deposit.cache.notebook.abstraction.UpdateDestinationDepositDao
import mobile.banking.domain.transfer.deposit.cache.abstraction.UpdateDestinationDepositDataSource

class UpdateDestinationDepositDataSourceImpl @Inject constructor(
    private val updateDestinationDepositDao: UpdateDestinationDepositDao
): UpdateDestinationDepositDataSource {
    override suspend fun updateDestinationDepositOwnerName(
        destDepositNumber: String,
        destDepositOwnerName: String
    ) {
        updateDestinationDepositDao.updateDestinationDepositOwnerName(
            destDepositNumber,
            destDepositOwnerName
        )
    }

    /**
     * Same pass-through as the deposit case, but keyed by Sheba number.
     */
    override suspend fun updateDestinationShebaOwnerName(
        destShebaNumber: String,
        destShebaOwnerName: String
    ) {
        updateDestinationDepositDao.updateDestinationShebaOwnerName(
            destShebaNumber,
            destShebaOwnerName
        )
    }
}
