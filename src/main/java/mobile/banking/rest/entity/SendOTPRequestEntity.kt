/*
 * Wraps one nullable mobile number as a Parcelable, written and read back as a single string, so a
 * null or empty number comes back through the parcel unchanged.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class SendOTPRequestEntity(
    var mobileNumber: String? = ""
):Parcelable{
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobileNumber)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOTPRequestEntity> {
        override fun createFromParcel(parcel: Parcel): SendOTPRequestEntity {
            return SendOTPRequestEntity(parcel)
        }

        override fun newArray(size: Int): Array<SendOTPRequestEntity?> {
            return arrayOfNulls(size)
        }
    }

}
