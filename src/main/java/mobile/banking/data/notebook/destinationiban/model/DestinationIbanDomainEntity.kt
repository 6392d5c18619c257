package mobile.banking.data.notebook.destinationiban.model

import android.os.Parcelable
import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.transfer.deposit.model.common.ParcelableDomainEntity
import mobile.banking.data.transfer.deposit.model.common.serializedCreator
import mobile.banking.model.BankModel

/**
 * A saved destination IBAN (Sheba) of the notebook, with the bank its number belongs to; id is 0 (and mbsId, its
 * id at the bank, null) for one that was never stored at the bank.
 */
data class DestinationIbanDomainEntity(
    override val id: Long = 0,
    val ibanNumber: String? = null,
    val ibanName: String? = null,
    val bankModel: BankModel,
    val order: Int? = null,
    val mbsId: Long? = null,
) : ParcelableDomainEntity(), NotebookDomainEntity {
    override val number: String?
        get() = ibanNumber

    companion object CREATOR : Parcelable.Creator<DestinationIbanDomainEntity> by serializedCreator()
}
