/*
 * Holds the criteria of an advanced Paya search request (deposit, reference number, status, amount
 * range, date range and record count) and lets it travel inside an Android Parcel. writeToParcel
 * and createFromParcel must follow the same field order: three strings, min and max amount, two
 * date strings, then record count. Each nullable Int is stored as a flag followed by the value
 * only when it is present, because writeInt takes a primitive int.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

//region ###################################### DOMAIN ENTITY ######################################

data class PayaAdvancedSearchRequestDomainEntity(
    var depositNumber: String? = null,
    var referenceNumber: String? = null,
    var status: String? = null,
    var minAmount: Int? = null,
    var maxAmount: Int? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var recordCount: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositNumber)
        parcel.writeString(referenceNumber)
        parcel.writeString(status)
        // For example, a null minAmount writes the single int 0, while a minAmount of 500 writes 1
        // and then 500.
        minAmount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        maxAmount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // writeString accepts null and readString returns it, so the strings need no presence
        // flag.
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        recordCount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayaAdvancedSearchRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): PayaAdvancedSearchRequestDomainEntity {
            // The arguments are positional and evaluated left to right, so each flag is read just
            // before its value. Reordering either these arguments or the constructor's properties
            // would silently assign values to the wrong fields.
            return PayaAdvancedSearchRequestDomainEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PayaAdvancedSearchRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }

}

//endregion
