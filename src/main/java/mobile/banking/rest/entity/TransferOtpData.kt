/*
 * Pairs a destination string with a Long amount and parcels them as one string then one long, read
 * back in that order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferOtpData(var destination: String, var amount: Long) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
        parcel.writeLong(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferOtpData> =
            object : Parcelable.Creator<TransferOtpData> {

                override fun createFromParcel(source: Parcel): TransferOtpData {
                    // The non-null assertion throws if the parcel slot held a null string.
                    return TransferOtpData(source.readString()!!, source.readLong())
                }

                override fun newArray(size: Int): Array<TransferOtpData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
