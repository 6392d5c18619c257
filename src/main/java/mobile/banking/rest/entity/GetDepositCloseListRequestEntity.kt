/*
 * Carries a deposit close list query with a status, a gateway and a start and end date, and
 * flattens it into a Parcel as two ints followed by two strings. The Creator reads them back in
 * that same order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class GetDepositCloseListRequestEntity(
    var status: Int = 0,
    var requestGateway: Int = 0,
    var startDate: String = "",
    var endDate: String = ""
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(status)
            writeInt(requestGateway)
            writeString(startDate)
            writeString(endDate)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<GetDepositCloseListRequestEntity> {
        override fun createFromParcel(source: Parcel): GetDepositCloseListRequestEntity {
            // readString()!! throws if the parcel holds a null string; writeToParcel never writes
            // one because the date fields are non-null and default to empty.
            return GetDepositCloseListRequestEntity(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetDepositCloseListRequestEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDepositCloseListRequestEntity> = Creator()
    }
}
