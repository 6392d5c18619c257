/*
 * Holds a device id, national code and mobile number for passing through a Parcel: writeToParcel
 * writes the three strings in order and CREATOR reads them back in that order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalSignShahkarRequestEntity(
    var deviceId: String,
    var nationalCode: String,
    var mobileNumber: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(nationalCode)
        parcel.writeString(mobileNumber)


    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DigitalSignShahkarRequestEntity> {
        override fun createFromParcel(parcel: Parcel): DigitalSignShahkarRequestEntity {
            return DigitalSignShahkarRequestEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<DigitalSignShahkarRequestEntity?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalSignShahkarRequestEntity> = Creator()

    }


}
