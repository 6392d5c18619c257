package mobile.banking.data.notebook.destinationdeposit.model

import android.os.Parcelable
import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.transfer.deposit.model.common.ParcelableDomainEntity
import mobile.banking.data.transfer.deposit.model.common.serializedCreator

/**
 * A saved destination deposit of the notebook. id is 0 (and mbsId, its id at the bank, null) for one that was never
 * stored at the bank.
 */
data class DestinationDepositDomainEntity(
    override val id: Long = 0,
    val depositNumber: String? = null,
    val depositName: String? = null,
    val order: Int? = null,
    val sourceOwner: String? = null,
    val mbsId: Long? = null,
) : ParcelableDomainEntity(), NotebookDomainEntity {
    override val number: String?
        get() = depositNumber

    companion object CREATOR : Parcelable.Creator<DestinationDepositDomainEntity> by serializedCreator()
}
