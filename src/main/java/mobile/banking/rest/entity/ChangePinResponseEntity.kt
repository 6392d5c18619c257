/*
 * Holds the timestamp and client request id of a PIN-change response, and makes the pair
 * Parcelable so Android can pass it between components. writeToParcel and Creator.createFromParcel
 * must keep one field order: presence flag, optional long, then the string.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ChangePinResponseEntity(var timestamp: Long? = null,
                                   var clientRequestId: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the timestamp is present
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

    class Creator : Parcelable.Creator<ChangePinResponseEntity> {
        override fun createFromParcel(parcel: Parcel): ChangePinResponseEntity {
            // Reads fields in the same order they were written. A flag of 0 gives a null timestamp
            // without reading a long, so the string read that follows stays aligned.
            return ChangePinResponseEntity(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ChangePinResponseEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePinResponseEntity> = Creator()
    }
}
