/*
 * Holds a timestamp and a client request id, both nullable strings, and parcels them in that fixed
 * order; CREATOR rebuilds instances through the Parcel constructor.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

data class ScheduledPayaCancelResponseDomainEntity(
        var timestamp: String? = null,
        var clientRequestId: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    /**
     * The write order must match the constructor's read order, because swapping these two lines
     * would silently exchange timestamp and clientRequestId on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
        parcel.writeString(clientRequestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledPayaCancelResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduledPayaCancelResponseDomainEntity {
            return ScheduledPayaCancelResponseDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledPayaCancelResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
