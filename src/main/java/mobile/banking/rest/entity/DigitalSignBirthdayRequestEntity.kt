/*
 * Holds a device id and birth date for passing through a Parcel: writeToParcel writes the two
 * strings in order and CREATOR reads them back in that order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalSignBirthdayRequestEntity(
    var deviceId: String,
    var birthDate: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(birthDate)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DigitalSignBirthdayRequestEntity> {
        override fun createFromParcel(parcel: Parcel): DigitalSignBirthdayRequestEntity {
            return DigitalSignBirthdayRequestEntity(
                parcel.readString()!!,
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<DigitalSignBirthdayRequestEntity?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalSignBirthdayRequestEntity> = Creator()

    }

}
