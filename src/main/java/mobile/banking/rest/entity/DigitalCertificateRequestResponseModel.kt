/*
 * Flattens a certificate response whose fields are all nullable into an Android Parcel and
 * rebuilds it through Creator. Strings go through writeString and readString, which carry null
 * themselves, while the Long timestamp gets an int presence flag ahead of its value. Writer and
 * reader must therefore keep the same field order and flag convention.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalCertificateRequestResponseModel(
    var timestamp: Long?,
    var transactionCode: String?,
    var documentNumber: String?,
    var issuerName: String?,
    var commonName: String?,
    var validFrom: String?,
    var validTo: String?,
    var certificate: String?
) : Parcelable {
    class Creator : Parcelable.Creator<DigitalCertificateRequestResponseModel> {
        override fun createFromParcel(parcel: Parcel): DigitalCertificateRequestResponseModel {
            // A flag of 0 yields a null timestamp without calling readLong; any other value reads
            // the Long that follows, keeping later string reads aligned.
            return DigitalCertificateRequestResponseModel(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCertificateRequestResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCertificateRequestResponseModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a null timestamp writes only 0, while a timestamp of 42 writes 1 and then 42,
        // matching the reader's check.
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timestamp?.let { parcel.writeLong(it) }
        }
        parcel.writeString(transactionCode)
        parcel.writeString(documentNumber)
        parcel.writeString(issuerName)
        parcel.writeString(commonName)
        parcel.writeString(validFrom)
        parcel.writeString(validTo)
        parcel.writeString(certificate)
    }

    override fun describeContents(): Int {
        return 0
    }
}
