/*
 * Holds the result of finalizing a promissory item and makes it Parcelable so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: timestamp, multiSignedPdf, promissoryId, paymentId.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class PromissoryFinalizeResponseModel(
    var timestamp: Long?,
    var multiSignedPdf: String?,
    var promissoryId: String?,
    val paymentId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing timestamp, 1 means a long value follows
        if (timestamp == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeLong(timestamp!!);
        }
        // These strings are written in the order createFromParcel reads them, and reordering
        // either side would put values into the wrong fields.
        dest.writeString(multiSignedPdf)
        dest.writeString(promissoryId)
        dest.writeString(paymentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromissoryFinalizeResponseModel> {
            override fun createFromParcel(source: Parcel): PromissoryFinalizeResponseModel {
                // Named arguments are evaluated in source order, so the flag int is read first and
                // the long is read only when the flag is nonzero.
                return PromissoryFinalizeResponseModel(
                    timestamp = if (source.readInt() == 0) null else source.readLong(),
                    multiSignedPdf = source.readString(),
                    promissoryId = source.readString(),
                    paymentId = source.readString()
                )
            }

            override fun newArray(size: Int): Array<PromissoryFinalizeResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
