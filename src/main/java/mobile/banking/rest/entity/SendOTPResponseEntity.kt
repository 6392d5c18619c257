/*
 * Holds a timestamp, a client request id and a mobile number as a Parcelable. The parcel layout is
 * an int presence flag, the timestamp long only when the flag is 1, then the two strings in
 * declaration order; the Parcel constructor reads them back in that same order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class SendOTPResponseEntity(
        var timestamp:Long?=0,
        var clientRequestId:String?="",
        var mobileNumber:String?=""
    ):Parcelable{
    /**
     * The defaults of 0 and empty string apply only to direct construction, so a parcel written
     * with a null timestamp comes back as null, not 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value when present
        val timestamp = this.timestamp
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
        parcel.writeString(clientRequestId)
        parcel.writeString(mobileNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOTPResponseEntity> {
        override fun createFromParcel(parcel: Parcel): SendOTPResponseEntity {
            return SendOTPResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<SendOTPResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
