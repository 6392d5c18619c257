/*
 * Holds the settings of a periodic transfer as mutable strings plus a PeriodType, and implements
 * Parcelable by hand so it can be passed in an Android Bundle or Intent. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package mobile.banking.domain.transfer.deposit.interactors.common.state

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.data.transfer.deposit.enums.PeriodType

data class PeriodicTransferModel(
    var day: String,
    var dayType: PeriodType,
    var counter: String,
    var startDate: String,
    var hour: String
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        // Stores the enum as its name, and createFromParcel restores it with valueOf, so a name
        // that is not a PeriodType constant throws.
        parcel.writeString(dayType.name)
        parcel.writeString(counter)
        parcel.writeString(startDate)
        parcel.writeString(hour)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PeriodicTransferModel> {
        override fun createFromParcel(parcel: Parcel): PeriodicTransferModel {
            // Reads the fields in the order writeToParcel wrote them, and the !! on each
            // readString means a null field throws.
            return PeriodicTransferModel(
                parcel.readString()!!,
                PeriodType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PeriodicTransferModel?> {
            return arrayOfNulls(size)
        }
    }
}
