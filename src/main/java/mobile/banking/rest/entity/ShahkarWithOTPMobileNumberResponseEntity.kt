/*
 * Holds a response with a timestamp, client request id, inquiry id, message, mobile number and a
 * nested ErrorResponseMessage, as a Parcelable. writeToParcel emits the flagged timestamp, then
 * four strings, then the nested object. The Parcel constructor must read them back in exactly that
 * order, or each later field would be read from the wrong bytes.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ShahkarWithOTPMobileNumberResponseEntity(
        var timestamp: Long? = 0,
        var clientRequestId: String? = "",
        var shahkarInquiryId: String? = "",
        var shahkarMessage: String? = "",
        var mobileNumber: String? = "",
        var errorResponseMessage: ErrorResponseMessage = ErrorResponseMessage()
    ): Parcelable{
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ShahkarWithOTPMobileNumberResponseEntity::class.java.classLoader)!!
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
        parcel.writeString(shahkarInquiryId)
        parcel.writeString(shahkarMessage)
        parcel.writeString(mobileNumber)
        parcel.writeParcelable(errorResponseMessage, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<ShahkarWithOTPMobileNumberResponseEntity> {
        override fun createFromParcel(parcel: Parcel): ShahkarWithOTPMobileNumberResponseEntity {
            return ShahkarWithOTPMobileNumberResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShahkarWithOTPMobileNumberResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
