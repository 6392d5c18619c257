/*
 * Holds seven nullable customer detail strings and copies them to and from an Android Parcel.
 * writeToParcel emits them in constructor order, and Creator.createFromParcel reads them back by
 * position, so the two sequences must stay identical.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalCertificateUserCustomerInfo(
    var farsiName: String?,
    var farsiFamily: String?,
    var englishName: String?,
    var englishFamily: String?,
    var nationalCode: String?,
    var city: String?,
    var province: String?
) : Parcelable {
    class Creator : Parcelable.Creator<DigitalCertificateUserCustomerInfo> {
        override fun createFromParcel(parcel: Parcel): DigitalCertificateUserCustomerInfo {
            // Arguments are positional: reordering or inserting a field on one side only shifts
            // every later value into the wrong property without any error.
            return DigitalCertificateUserCustomerInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCertificateUserCustomerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCertificateUserCustomerInfo> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(farsiName)
        parcel.writeString(farsiFamily)
        parcel.writeString(englishName)
        parcel.writeString(englishFamily)
        parcel.writeString(nationalCode)
        parcel.writeString(city)
        parcel.writeString(province)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
