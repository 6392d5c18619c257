/*
 * Carries a timestamp, a client request id and a list of Permissions through an Android Parcel.
 * writeToParcel writes a null flag, the optional long, the string, then the list size and each
 * element. The parcel constructor and CREATOR read them back in exactly that order, so reordering
 * either side shifts every later field.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class BrokerPermissionsResponseEntity(
    var timestamp: Long? = null,
    var clientRequestId: String? = null,
    var permissions: ArrayList<Permissions> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readInt().let { count ->
            ArrayList<Permissions>(count).apply {
                repeat(count) { add(Permissions.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timestamp == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            timestamp?.let { parcel.writeLong(it) }
        }
        parcel.writeString(clientRequestId)
        // With three permissions this writes 3 and then three element blocks, and the reader calls
        // Permissions.CREATOR three times.
        parcel.writeInt(permissions.size)
        for (permission in permissions) {
            permission.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrokerPermissionsResponseEntity> {
        override fun createFromParcel(parcel: Parcel): BrokerPermissionsResponseEntity {
            return BrokerPermissionsResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrokerPermissionsResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
