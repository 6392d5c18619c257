/*
 * Holds a response's timestamp, two request ids, a list of Chain entries and a national code, and
 * flattens them into an Android Parcel and back. Timestamp goes as a presence int then a long. The
 * chain goes as a count followed by each entry written inline, so the reader must consume exactly
 * that many entries before nationalCode.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferChainResponseEntity(
    var timestamp: Long? = null,
    var clientRequestId: String? = null,
    var requestTraceId: String? = null,
    var chain: ArrayList<Chain> = arrayListOf(),
    var nationalCode: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Chain>(size).apply {
                repeat(size) { add(Chain.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (timestamp != null) 1 else 0)
        if (timestamp != null)
            parcel.writeLong(timestamp!!)
        parcel.writeString(clientRequestId)
        parcel.writeString(requestTraceId)
        parcel.writeInt(chain.size)
        chain.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(nationalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferChainResponseEntity> {
        override fun createFromParcel(parcel: Parcel): TransferChainResponseEntity {
            return TransferChainResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<TransferChainResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
