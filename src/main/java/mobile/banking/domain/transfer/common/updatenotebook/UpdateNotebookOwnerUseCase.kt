package mobile.banking.domain.transfer.common.updatenotebook

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import mobile.banking.session.SessionData
import mobile.banking.util.DepositUtil
import mobile.banking.util.Util

/**
 * Gives a destination deposit saved in the notebook with no known owner the owner name the bank told.
 */
class UpdateNotebookOwnerUseCase @Inject constructor() {

    suspend fun updateDestinationDepositOwnerName(depositNumber: String, depositOwnerName: String) = withContext(Dispatchers.IO) {
        val destDeposit = DepositUtil.getDestinationDeposit(depositNumber) ?: return@withContext
        if (destDeposit.depositName == UNKNOWN_DEPOSIT_NAME) {
            destDeposit.depositName = Util.replaceIllegalRecordStoreCharacters(depositOwnerName)
            SessionData.saveDestDepositAndSetSyncFlag(destDeposit)
        }
    }

    companion object {
        /** The name a destination saved without its owner's name carries. */
        const val UNKNOWN_DEPOSIT_NAME = "نامشخص"
    }
}
