/*
 * Passes a digital cheque book report entry between Android components through a Parcel, with
 * writeToParcel and CREATOR acting as mirror images. The read side must consume values in exactly
 * the order they were written. Any mismatch shifts every later read onto the wrong data. Unlike
 * the other properties, isOnlineFlow and trackingCode have no default value, so every caller must
 * pass them.
 */
package mobile.banking.model

import android.os.Parcel
import android.os.Parcelable

data class ReportDigitalChequeBookUiModel(
    val status: Int? = null,
    val statusDescription: String? = null,
    val chequeBookCount: String? = null,
    val uniqueNumber: Long? = null,
    val requestCode: String? = null,
    val depositNumber: String? = null,
    val chequeType: Int? = null,
    val chequeBookTypeDescription: String? = null,
    val persianDateAndTime: String? = null,
    val isOnlineFlow: Boolean?,
    val trackingCode: String?
) : Parcelable {

    // Nullable numbers and flags are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(statusDescription)
        parcel.writeString(chequeBookCount)
        if (uniqueNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uniqueNumber)
        }
        parcel.writeString(requestCode)
        parcel.writeString(depositNumber)
        if (chequeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chequeType)
        }
        parcel.writeString(chequeBookTypeDescription)
        parcel.writeString(persianDateAndTime)
        // isOnlineFlow takes two ints: the presence flag, then 1 for true or 0 for false. This
        // keeps null, false and true distinct after a round trip.
        if (isOnlineFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOnlineFlow) 1 else 0)
        }
        parcel.writeString(trackingCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportDigitalChequeBookUiModel> {
            // If chequeType is 3, the writer emitted 1 followed by 3. Reading that back, readInt
            // gives 1, takeIf keeps it and let reads 3. A presence value of 0 stops at takeIf, so
            // no value int is consumed and the following readString stays aligned.
            override fun createFromParcel(parcel: Parcel) = ReportDigitalChequeBookUiModel(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ReportDigitalChequeBookUiModel?> {
                return Array(size, { null })
            }
        }
    }
}
