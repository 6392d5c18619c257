/*
 * Response for adding an agent, carrying a nullable timestamp and client request id across a
 * Parcel.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class AddAgentResponseEntity(
    var timestamp: Long? = null,
    var clientRequestId: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The timestamp is written as a flag and then a value: null writes just 0, while 5 writes
        // 1 and then 5L, matching the reading constructor.
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp!!)
        }
        parcel.writeString(clientRequestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddAgentResponseEntity> {
        override fun createFromParcel(parcel: Parcel): AddAgentResponseEntity {
            // Delegates to the Parcel constructor, which reads the fields back in the order they
            // were written.
            return AddAgentResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddAgentResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
