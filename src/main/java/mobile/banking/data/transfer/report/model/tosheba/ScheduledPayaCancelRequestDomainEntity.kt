/*
 * Wraps a single nullable continualId for passing through an Android Parcel, written and read as
 * one string, so a null id round-trips as null. CREATOR rebuilds instances through the Parcel
 * constructor, and newArray returns an array of nulls of the requested length.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

data class ScheduledPayaCancelRequestDomainEntity(
        var continualId: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(continualId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledPayaCancelRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduledPayaCancelRequestDomainEntity {
            return ScheduledPayaCancelRequestDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledPayaCancelRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
