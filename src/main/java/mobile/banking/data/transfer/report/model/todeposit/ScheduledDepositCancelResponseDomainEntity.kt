/*
 * Holds the timestamp and client request id that come back from cancelling a scheduled deposit
 * transfer, and is made Parcelable by hand. Both values are written and read as nullable strings.
 */
package mobile.banking.data.transfer.report.model.todeposit

import android.os.Parcel
import android.os.Parcelable

data class ScheduledDepositCancelResponseDomainEntity(
    var timestamp: String? = null,
    var clientRequestId: String? = null
) : Parcelable {
    /**
     * The fields are read in the same order writeToParcel writes them, timestamp and then
     * clientRequestId. Reordering either side would swap the two values.
     */
    private constructor(parcel: Parcel) : this(
        timestamp = parcel.readString(),
        clientRequestId = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
        parcel.writeString(clientRequestId)
    }

    companion object CREATOR : Parcelable.Creator<ScheduledDepositCancelResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduledDepositCancelResponseDomainEntity {
            return ScheduledDepositCancelResponseDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledDepositCancelResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
