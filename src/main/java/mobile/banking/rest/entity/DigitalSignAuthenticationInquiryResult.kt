/*
 * Carries an authentication inquiry outcome across a Parcel: writeToParcel writes the fields in a
 * fixed order and the companion CREATOR, a Creator instance, reads them back in that same order,
 * so both sides must change together.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalSignAuthenticationInquiryResult(
    var nationalCode: String,
    var deviceId: String,
    var state: String,
    var stateTime: Long? = null,
    var status: Boolean = false,
    var resultMessage: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationalCode)
        parcel.writeString(deviceId)
        parcel.writeString(state)
        // presence flag first, then the value when present
        val stateTime = this.stateTime
        // A null stateTime writes only the 0 flag, so createFromParcel reads a long only after a
        // nonzero flag, which keeps the later fields aligned.
        if (stateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(stateTime)
        }
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(resultMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DigitalSignAuthenticationInquiryResult> {
        override fun createFromParcel(parcel: Parcel): DigitalSignAuthenticationInquiryResult {
            // The three leading strings are asserted non-null, so a null read throws, and status
            // comes back true for any nonzero int.
            return DigitalSignAuthenticationInquiryResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalSignAuthenticationInquiryResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalSignAuthenticationInquiryResult> = Creator()
    }

}
