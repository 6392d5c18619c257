/*
 * Bundles a deposit number, two date ranges and optional amount bounds for parceling. The five
 * strings go through the Parcel in field order, and each nullable Long is preceded by a 0/1
 * presence flag, since a Long slot cannot hold null. The Parcel constructor reads the same
 * sequence, and CREATOR delegates to it.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

data class ScheduledPayaListRequestDomainEntity(
        var depositNumber: String? = null,
        var dateFrom: String? = null,
        var dateTo: String? = null,
        var dateSendFrom: String? = null,
        var dateSendTo: String? = null,
        var maxAmount: Long? = null,
        var minAmount: Long? = null

) : Parcelable{

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositNumber)
        parcel.writeString(dateFrom)
        parcel.writeString(dateTo)
        parcel.writeString(dateSendFrom)
        parcel.writeString(dateSendTo)
        // Example: maxAmount 5000 and minAmount null write 1, 5000, 0, and the reader sees flag 0
        // for minAmount and reads no Long.
        if (maxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The null check above rules out null here, and !! is needed because a var property is
            // not smart cast.
            parcel.writeLong(maxAmount!!)
        }
        if (minAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(minAmount!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledPayaListRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduledPayaListRequestDomainEntity {
            return ScheduledPayaListRequestDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledPayaListRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }

}
