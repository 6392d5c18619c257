/*
 * Holds an optional timestamp and a client request id and moves them through an Android Parcel.
 * The parcel constructor reads the fields in the order writeToParcel writes them, so a new field
 * must go in the same place on both sides.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class BrokerApplyPermissionResponseEntity(
    var timestamp: Long? = null,
    var clientRequestId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Long has no direct parcel form, so an int flag comes first: 0 means null and
        // nothing follows, and 1 means a long follows.
        if (timestamp == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            timestamp?.let { parcel.writeLong(it) }
        }
        parcel.writeString(clientRequestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrokerApplyPermissionResponseEntity> {
        override fun createFromParcel(parcel: Parcel): BrokerApplyPermissionResponseEntity {
            return BrokerApplyPermissionResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrokerApplyPermissionResponseEntity?> {
            return arrayOfNulls(size)
        }
    }

}
