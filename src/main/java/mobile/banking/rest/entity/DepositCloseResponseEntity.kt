/*
 * Carries a deposit-close reply, made up of a timestamp and an error message. It parcels them as a
 * long followed by a nested Parcelable.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DepositCloseResponseEntity(
    var timestamp: Long = 0L,
    var errorResponseMessage: ErrorResponseMessage = ErrorResponseMessage()
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositCloseResponseEntity> =
            object : Parcelable.Creator<DepositCloseResponseEntity> {
                override fun createFromParcel(parcel: Parcel) =
                    DepositCloseResponseEntity(
                        parcel.readLong(),
                        parcel.readParcelable<ErrorResponseMessage>(DepositCloseResponseEntity::class.java.classLoader)!!
                    )

                override fun newArray(size: Int) = arrayOfNulls<DepositCloseResponseEntity>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeParcelable(errorResponseMessage, flags)
    }
}
