/*
 * Holds an optional transfer type and deposit number and moves them across Android Parcel
 * boundaries. writeToParcel writes a presence flag, the enum name, then the deposit number, and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package mobile.banking.data.transfer.common.ceiling.model

import android.os.Parcel
import android.os.Parcelable

import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransferType

data class TransferTypeInfoDomainEntity(
    val transferType: TransferCeilingTransferType? = null,
    val depositNumber: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 flag comes before the name so a null type is kept; a null type writes only 0, and
        // the reader then skips the name.
        transferType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(depositNumber)
    }

    companion object CREATOR : Parcelable.Creator<TransferTypeInfoDomainEntity> {
        /**
         * valueOf throws if the stored name no longer matches an enum constant.
         */
        override fun createFromParcel(parcel: Parcel) = TransferTypeInfoDomainEntity(
                if(parcel.readInt() == 0) null else TransferCeilingTransferType.valueOf(parcel.readString()!!),
                parcel.readString())

        override fun newArray(size: Int): Array<TransferTypeInfoDomainEntity?> = arrayOfNulls(size)
    }
}
