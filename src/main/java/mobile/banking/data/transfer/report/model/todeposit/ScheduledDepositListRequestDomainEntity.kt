/*
 * Holds the filters for listing scheduled deposit transfers and is made Parcelable by hand. These
 * filters are the deposit number, two date ranges and an amount range. Strings go through the
 * parcel directly, and each nullable Int is written as a presence flag followed by its value. The
 * private constructor reads the fields back in exactly that order.
 */
package mobile.banking.data.transfer.report.model.todeposit

import android.os.Parcel
import android.os.Parcelable

data class ScheduledDepositListRequestDomainEntity(
    var depositNumber: String? = null,
    var dateFrom: String? = null,
    var dateTo: String? = null,
    var dateSendFrom: String? = null,
    var dateSendTo: String? = null,
    var maxAmount: Int? = null,
    var minAmount: Int? = null
) : Parcelable {
    /**
     * All five strings must be read in the order writeToParcel writes them, because a parcel is a
     * positional stream with no field names.
     */
    private constructor(parcel: Parcel) : this(
        depositNumber = parcel.readString(),
        dateFrom = parcel.readString(),
        dateTo = parcel.readString(),
        dateSendFrom = parcel.readString(),
        dateSendTo = parcel.readString(),
        maxAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
        minAmount = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositNumber)
        parcel.writeString(dateFrom)
        parcel.writeString(dateTo)
        parcel.writeString(dateSendFrom)
        parcel.writeString(dateSendTo)
        // A flag is needed because Parcel has no nullable int, and writing 0 alone would not tell
        // null apart from a real zero amount.
        if (maxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The double-bang is used because the property is a var, so smart casting does not
            // apply even after the null check.
            parcel.writeInt(maxAmount!!)
        }
        if (minAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minAmount!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScheduledDepositListRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ScheduledDepositListRequestDomainEntity {
            return ScheduledDepositListRequestDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledDepositListRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
