/*
 * Holds the timestamp and client request id of a broker permission removal response, and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step: a presence flag, then the long, then the string.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class BrokerRemovePermissionResponseEntity(
    var timestamp:Long?=null,
    var clientRequestId:String?=null
):Parcelable{
    /**
     * Reads the fields in the exact order writeToParcel wrote them; a flag of 0 means timestamp
     * was null, so no long follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readLong(),
        parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null Long cannot go through writeLong, so an int flag of 0 or 1 comes first.
        if (timestamp == null)
        {
            parcel.writeInt(0)
        }else
        {
            parcel.writeInt(1)
            parcel.writeLong(timestamp!!)
        }
        parcel.writeString(clientRequestId)
    }

    companion object CREATOR : Parcelable.Creator<BrokerRemovePermissionResponseEntity> {
        override fun createFromParcel(parcel: Parcel): BrokerRemovePermissionResponseEntity {
            return BrokerRemovePermissionResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrokerRemovePermissionResponseEntity?> {
            return arrayOfNulls(size)
        }
    }

}
