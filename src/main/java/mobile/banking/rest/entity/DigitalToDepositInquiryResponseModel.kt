/*
 * Holds the result of a deposit-name inquiry, which is either a name or an error code with a
 * message, and turns it into an Android Parcel and back. Fields travel in one fixed order: name,
 * then the nullable code, then the message.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalToDepositInquiryResponseModel(
    var depositName: String? = null,
    var errorCode: Int? = null,
    var errorMessage: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositName)
        // A nullable Int has no direct parcel form, so a 0/1 flag comes first; for example,
        // errorCode 7 writes 1 then 7, and null writes only 0.
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errorCode?.let { parcel.writeInt(it) }
        }
        parcel.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<DigitalToDepositInquiryResponseModel> {
        override fun createFromParcel(parcel: Parcel): DigitalToDepositInquiryResponseModel {
            // Arguments are read in write order, and the flag decides whether a second readInt
            // takes the code.
            return DigitalToDepositInquiryResponseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalToDepositInquiryResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
