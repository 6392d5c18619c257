/*
 * Holds the mobile number, verification code and inquiry id for a change-number request. They are
 * parceled as three strings, written and read in the same order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ChangeMobileNumberRequestEntity(
    var mobileNumber: String? = "",
    var verifiedCode: String? = "",
    var shahkarInquiryId: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mobileNumber)
        dest.writeString(verifiedCode)
        dest.writeString(shahkarInquiryId)
    }

    companion object CREATOR : Parcelable.Creator<ChangeMobileNumberRequestEntity> {
        /**
         * The strings are passed by position, so a null written here comes back as null rather
         * than the empty-string default.
         */
        override fun createFromParcel(parcel: Parcel) =
            ChangeMobileNumberRequestEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ChangeMobileNumberRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
