/*
 * Holds a cheque transfer response and copies it into and out of an Android Parcel by hand.
 * Strings are written directly. Each nullable Int or Boolean goes as a presence int, followed by
 * its value only when present. createFromParcel reads the same sequence, field by field, in
 * declaration order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferChequeResponseEntity(
    var timestamp: Int? = null,
    var clientRequestId: String? = null,
    var resultCode: Int? = null,
    var isSuccess: Boolean? = null,
    var message: String? = null,
    var rsCode: Int? = null,
    var requestTraceId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferChequeResponseEntity> =
            object : Parcelable.Creator<TransferChequeResponseEntity> {
                override fun createFromParcel(source: Parcel): TransferChequeResponseEntity =
                    TransferChequeResponseEntity(
                        timestamp = if (source.readInt() == 0) null else source.readInt(),
                        clientRequestId = source.readString(),
                        resultCode = if (source.readInt() == 0) null else source.readInt(),
                        isSuccess = if (source.readInt() == 0) null else source.readInt() != 0,
                        message = source.readString(),
                        rsCode = if (source.readInt() == 0) null else source.readInt(),
                        requestTraceId = source.readString()
                    )

                override fun newArray(size: Int): Array<TransferChequeResponseEntity?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With timestamp 5 this writes 1 then 5; with null it writes a single 0, and the read side
        // then skips the value read.
        dest.writeInt(if (timestamp == null) 0 else 1)
        if (timestamp != null) dest.writeInt(timestamp!!)
        dest.writeString(clientRequestId)
        dest.writeInt(if (resultCode == null) 0 else 1)
        if (resultCode != null) dest.writeInt(resultCode!!)
        dest.writeInt(if (isSuccess == null) 0 else 1)
        if (isSuccess != null) dest.writeInt(if (isSuccess!!) 1 else 0)
        dest.writeString(message)
        dest.writeInt(if (rsCode == null) 0 else 1)
        if (rsCode != null) dest.writeInt(rsCode!!)
        dest.writeString(requestTraceId)
    }
}
