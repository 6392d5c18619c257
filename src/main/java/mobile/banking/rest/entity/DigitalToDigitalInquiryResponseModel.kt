/*
 * Holds the result of a digital-account inquiry, which is either a nested DigitalAccount or an
 * error code with a message, and writes it to a Parcel. The nested account is written inline
 * through its own writeToParcel and rebuilt through DigitalAccount.CREATOR, so both classes must
 * agree on that layout.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalToDigitalInquiryResponseModel(
    var accountInfo: DigitalAccount? = null,
    var errorCode: Int? = null,
    var errorMessage: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0/1 presence flag lets the reader skip the nested account when it is null.
        if (accountInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accountInfo!!.writeToParcel(parcel, flags)
        }
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errorCode?.let { parcel.writeInt(it) }
        }
        parcel.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<DigitalToDigitalInquiryResponseModel> {
        override fun createFromParcel(parcel: Parcel): DigitalToDigitalInquiryResponseModel {
            // Reads must follow write order: account flag and body, then code flag and value, then
            // message. Any mismatch shifts every later field.
            return DigitalToDigitalInquiryResponseModel(
                if (parcel.readInt() == 0) null else DigitalAccount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalToDigitalInquiryResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
