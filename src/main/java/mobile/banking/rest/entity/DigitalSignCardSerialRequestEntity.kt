/*
 * Holds a device id and card serial for passing through a Parcel: writeToParcel writes both
 * strings in order and CREATOR reads them back in that order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalSignCardSerialRequestEntity(
    var deviceId : String,
    var cardSerial: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(cardSerial)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DigitalSignCardSerialRequestEntity> {
        override fun createFromParcel(parcel: Parcel): DigitalSignCardSerialRequestEntity {
            return DigitalSignCardSerialRequestEntity(
                parcel.readString()!!,
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<DigitalSignCardSerialRequestEntity?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalSignCardSerialRequestEntity> = Creator()

    }

}
