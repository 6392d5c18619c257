/*
 * Pairs an optional title with an optional Int value and parcels them, title first. The parcel
 * constructor reads them in the order they are written, and CREATOR builds instances through it.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class BrokerPermissionTypeEntity(var title: String? = null, var value: Int? = null) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Flag 0 marks a null value with nothing after it. Flag 1 is followed by the int, so a
        // value of 5 writes 1 and then 5.
        if (value == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            value?.let { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrokerPermissionTypeEntity> {
        override fun createFromParcel(parcel: Parcel): BrokerPermissionTypeEntity {
            return BrokerPermissionTypeEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrokerPermissionTypeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
