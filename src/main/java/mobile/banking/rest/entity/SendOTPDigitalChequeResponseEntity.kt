/*
 * Carries a timestamp and a client request id as a Parcelable, so instances can be passed between
 * Android components. writeToParcel and the Parcel constructor must agree on layout: an int
 * presence flag, the timestamp long only when that flag is 1, then the id string; CREATOR is what
 * the framework calls to rebuild instances.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class SendOTPDigitalChequeResponseEntity(
        var timestamp:Long?=null,
        var clientRequestId:String?=null
    ):Parcelable{
    /**
     * A 0 flag restores a null timestamp; any other value means the long that follows is read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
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
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOTPDigitalChequeResponseEntity> {
        override fun createFromParcel(parcel: Parcel): SendOTPDigitalChequeResponseEntity {
            return SendOTPDigitalChequeResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<SendOTPDigitalChequeResponseEntity?> {
            return arrayOfNulls(size)
        }
    }

}
