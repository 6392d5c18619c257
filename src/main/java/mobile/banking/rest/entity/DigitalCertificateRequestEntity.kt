/*
 * Writes the four request strings into an Android Parcel in constructor order, and Creator
 * rebuilds the object by reading them back in that same order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalCertificateRequestEntity(
    var deviceId: String,
    var deviceName: String,
    var sourceDepositNumber: String,
    var certificateRequest: String
) : Parcelable {
    class Creator : Parcelable.Creator<DigitalCertificateRequestEntity> {
        override fun createFromParcel(parcel: Parcel): DigitalCertificateRequestEntity {
            return DigitalCertificateRequestEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DigitalCertificateRequestEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static field, which is where Android looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCertificateRequestEntity> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(sourceDepositNumber)
        parcel.writeString(certificateRequest)
    }

    override fun describeContents(): Int {
        return 0
    }
}
