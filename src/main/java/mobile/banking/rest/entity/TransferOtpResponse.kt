/*
 * Carries an OTP response, a timestamp and a mobile number, through an Android Parcel in that
 * order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferOtpResponse(
        var timestamp: Long,
        var mobileNumber: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeString(mobileNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferOtpResponse> {
        override fun createFromParcel(src: Parcel): TransferOtpResponse {
            // Arguments are read in write order, and the !! throws a NullPointerException if the
            // string comes back null.
            return TransferOtpResponse(
                    src.readLong(),
                    src.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransferOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
