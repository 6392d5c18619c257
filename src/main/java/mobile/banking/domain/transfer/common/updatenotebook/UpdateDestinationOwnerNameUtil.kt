package mobile.banking.domain.transfer.common.updatenotebook

import mobile.banking.session.SessionData
import mobile.banking.util.ShebaUtil

/**
 * Gives a destination the user saved in the notebook the owner name the bank or the user told.
 */
object UpdateDestinationOwnerNameUtil {

    /**
     * The saved destination IBAN of this number (with or without "IR"), if any, takes the owner name.
     */
    fun updateDestinationIban(shebaNumber: String, ownerName: String) {
        val sheba = ShebaUtil.getDestinationSheba(ShebaUtil.removeIRFromSheba(shebaNumber)) ?: return
        sheba.depositName = ownerName
        SessionData.saveDestShebaAndSetSyncFlag(sheba)
    }
}
