/*
 * Carries the single identifier needed to cancel a scheduled deposit transfer, and can cross
 * Android component boundaries as a Parcelable. The hand-written parcel constructor and
 * writeToParcel must stay in step.
 */
package mobile.banking.data.transfer.report.model.todeposit

import android.os.Parcel
import android.os.Parcelable

data class ScheduledDepositCancelRequestDomainEntity(
    var continualId: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        continualId = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because writeString accepts null, a missing continualId round-trips as null with no
        // flag.
        parcel.writeString(continualId)
    }

    companion object CREATOR : Parcelable.Creator<ScheduledDepositCancelRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduledDepositCancelRequestDomainEntity {
            return ScheduledDepositCancelRequestDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledDepositCancelRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
