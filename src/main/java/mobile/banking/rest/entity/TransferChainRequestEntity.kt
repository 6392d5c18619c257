/*
 * Holds a required sayadId and cheque type and moves them through an Android Parcel as two strings
 * in fixed order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferChainRequestEntity(
    var sayadId: String,
    var chequeType: String
) : Parcelable {
    /**
     * Both reads use !!, so a null string in the parcel throws NullPointerException instead of
     * building the entity.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sayadId)
        parcel.writeString(chequeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferChainRequestEntity> {
        override fun createFromParcel(parcel: Parcel): TransferChainRequestEntity {
            return TransferChainRequestEntity(parcel)
        }

        override fun newArray(size: Int): Array<TransferChainRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
