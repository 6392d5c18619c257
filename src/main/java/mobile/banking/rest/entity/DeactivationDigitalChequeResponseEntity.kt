/*
 * Carries the response to a digital cheque deactivation as a Parcelable. A nullable timestamp is
 * followed by two request identifiers, and the constructor and writeToParcel must keep the same
 * field order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DeactivationDigitalChequeResponseEntity(
        var timestamp: Long? = null,
        var clientRequestId: String? = null,
        var requestTraceId: String? = null
) : Parcelable {

    /**
     * The timestamp flag is an int, but the value after a 1 flag is read as a long, matching
     * writeLong. A null timestamp writes only 0, so the next read is clientRequestId.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.timestamp!!)
        }
        parcel.writeString(clientRequestId)
        parcel.writeString(requestTraceId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeactivationDigitalChequeResponseEntity> = object : Parcelable.Creator<DeactivationDigitalChequeResponseEntity> {
            override fun createFromParcel(source: Parcel) = DeactivationDigitalChequeResponseEntity(source)
            override fun newArray(size: Int) = arrayOfNulls<DeactivationDigitalChequeResponseEntity>(size)
        }
    }
}
