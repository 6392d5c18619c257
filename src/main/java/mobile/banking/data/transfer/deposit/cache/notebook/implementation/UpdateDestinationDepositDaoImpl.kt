/*
 * Fills in owner names for saved destination deposits and shebas whose name is still
 * UNKNOWN_DEPOSIT_NAME. Each method loads the DestDeposit entities from its manager, matches them
 * by number, sanitizes the new name and saves it through SessionData with the sync flag set.
 * Entries with any other name are left untouched, so names that have already been set are never
 * overwritten.
 */
package mobile.banking.data.transfer.deposit.cache.notebook.implementation

import javax.inject.Inject

import mobile.banking.data.transfer.deposit.cache.notebook.abstraction.UpdateDestinationDepositDao
import mobile.banking.entity.DestDeposit
import mobile.banking.entity.manager.DestDepositManager
import mobile.banking.entity.manager.DestShebaManager
import mobile.banking.session.SessionData
import mobile.banking.util.ShebaUtil
import mobile.banking.util.Util

class UpdateDestinationDepositDaoImpl @Inject constructor(
    private val destShebaManager: DestShebaManager,
    private val destDepositManager: DestDepositManager
) : UpdateDestinationDepositDao {

    companion object {
        /**
         * Only entries whose depositName equals this exact string are eligible for an update.
         */
        const val UNKNOWN_DEPOSIT_NAME = "نامشخص"
    }

    override suspend fun updateDestinationDepositOwnerName(
        destDepositNumber: String,
        destDepositOwnerName: String
    ) {
        // A null result means nothing is updated. Entries that are not DestDeposit are skipped by
        // the safe cast below.
        destDepositManager.getEntities(DestDeposit::class.java, 1, null)
            ?.forEach {
                val destDepositEntity = it as? DestDeposit
                destDepositEntity?.let { destDeposit ->
                    if (destDeposit.depositNumber == destDepositNumber && destDeposit.depositName == UNKNOWN_DEPOSIT_NAME) {
                        destDeposit.depositName = Util.replaceIllegalRecordStoreCharacters(
                            destDepositOwnerName
                        )
                        SessionData.saveDestDepositAndSetSyncFlag(destDeposit)
                    }
                }
            }
    }

    override suspend fun updateDestinationShebaOwnerName(
        destShebaNumber: String,
        destShebaOwnerName: String
    ) {
        // Sheba entries are also stored as DestDeposit objects, but they are read through the
        // sheba manager.
        destShebaManager.getEntities(DestDeposit::class.java, 1, null)
            ?.forEach {
                val destDepositEntity = it as? DestDeposit
                destDepositEntity?.let { destDeposit ->
                    if (destDeposit.depositNumber == ShebaUtil.removeIRFromSheba(destShebaNumber) &&
                        destDeposit.depositName == UNKNOWN_DEPOSIT_NAME
                    ) {
                        destDeposit.depositName =
                            Util.replaceIllegalRecordStoreCharacters(destShebaOwnerName)
                        SessionData.saveDestShebaAndSetSyncFlag(destDeposit)
                    }
                }
            }
    }
}
