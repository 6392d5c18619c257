/*
 * Carries a nullable timestamp and client request id as a Parcelable so it can be passed between
 * Android components. Its fields are written and read in one fixed order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ActivationDigitalCheque(
    var timestamp : Long? = null,
    var clientRequestId : String? = null

) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. An int flag of 0 means the timestamp is
     * null and no long follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString() as? String) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp!!)
        }
        parcel.writeString(clientRequestId)
    }

    companion object CREATOR : Parcelable.Creator<ActivationDigitalCheque> {
        override fun createFromParcel(parcel: Parcel): ActivationDigitalCheque {
            return ActivationDigitalCheque(parcel)
        }

        override fun newArray(size: Int): Array<ActivationDigitalCheque?> {
            return arrayOfNulls(size)
        }
    }
}
