/*
 * Carries a timestamp, a client request id and a list of Brokers through an Android Parcel.
 * writeToParcel writes a null flag, the optional long, the string, a count and then each element,
 * and the parcel constructor reads them back in that order. CREATOR builds instances through that
 * constructor, so both sides must change together.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class BrokerListResponseEntity(
    var timestamp: Long? = null,
    var clientRequestId: String? = null,
    var brokers: ArrayList<Brokers> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readInt().let { count ->
            ArrayList<Brokers>(count).apply {
                repeat(count) { add(Brokers.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timestamp == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            timestamp?.let { parcel.writeLong(it) }
        }
        parcel.writeString(clientRequestId)
        // The count comes first so the reader knows how many times to call Brokers.CREATOR. An
        // empty list writes 0 and reads back as an empty list.
        parcel.writeInt(brokers.size)
        for (broker in brokers) {
            broker.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrokerListResponseEntity> {
        override fun createFromParcel(parcel: Parcel): BrokerListResponseEntity {
            return BrokerListResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<BrokerListResponseEntity?> {
            return arrayOfNulls(size)
        }
    }

}
