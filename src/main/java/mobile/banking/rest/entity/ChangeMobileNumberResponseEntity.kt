/*
 * Parcels a change-number response in this order: a nullable timestamp behind a 0/1 flag, the
 * request id string, then the nested ErrorResponseMessage through its own Parcelable code.
 * createFromParcel reads them back in that same order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ChangeMobileNumberResponseEntity(
    var timestamp: Long? = 0,
    var clientRequestId: String? = "",
    var errorResponseMessage: ErrorResponseMessage = ErrorResponseMessage()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.timestamp!!)
        }
        dest.writeString(clientRequestId)
        dest.writeParcelable(errorResponseMessage, flags)
    }

    companion object CREATOR : Parcelable.Creator<ChangeMobileNumberResponseEntity> {
        override fun createFromParcel(parcel: Parcel): ChangeMobileNumberResponseEntity {
            val timestamp: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            val clientRequestId: String? = parcel.readString()
            // This class's loader is used to instantiate the nested ErrorResponseMessage by name.
            // The !! below holds when the parcel came from writeToParcel, since the field cannot
            // be null.
            val errorResponseMessage = parcel.readParcelable<ErrorResponseMessage>(ChangeMobileNumberResponseEntity::class.java.classLoader)
            return ChangeMobileNumberResponseEntity(timestamp, clientRequestId, errorResponseMessage!!)
        }

        override fun newArray(size: Int): Array<ChangeMobileNumberResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
