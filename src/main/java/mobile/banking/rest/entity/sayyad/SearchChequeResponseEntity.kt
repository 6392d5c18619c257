/*
 * Holds one cheque search reply (a timestamp, a client request id, a count kept as text and a list
 * of ChequesInfo entries) and lets Android move it between components as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must use the same field order. The nullable timestamp and the
 * nullable list each get a leading 1/0 flag.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class SearchChequeResponseEntity(
    var timestamp: Long? = null,
    var clientRequestId: String? = null,
    var count: String? = null,
    var chequesInfo: ArrayList<ChequesInfo>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeLong cannot carry null, so a 1 or 0 flag says whether a long follows, and
        // createFromParcel reads the flag first.
        timestamp?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(clientRequestId)
        parcel.writeString(count)

        // A null list writes only 0. A list of 2 writes 1, then 2, then both entries in their own
        // parcel form, and createFromParcel reads them back in that order.
        chequesInfo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchChequeResponseEntity> {
        override fun createFromParcel(parcel: Parcel): SearchChequeResponseEntity {
            var timestamp = parcel.readInt().let {
                if (it == 0) null else parcel.readLong()
            }
            var clientRequestId = parcel.readString()
            var count = parcel.readString()
            var chequesInfo: ArrayList<ChequesInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                chequesInfo = ArrayList(size)
                for (i in 0 until size) {
                    chequesInfo.add(ChequesInfo.CREATOR.createFromParcel(parcel))
                }
            }
            return SearchChequeResponseEntity(timestamp, clientRequestId, count, chequesInfo)
        }

        override fun newArray(size: Int): Array<SearchChequeResponseEntity?> {
            return arrayOfNulls(size)
        }
    }

}
