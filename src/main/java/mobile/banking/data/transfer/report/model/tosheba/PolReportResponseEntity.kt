/*
 * Carries a timestamp, a client request id and an optional list of PolReportResultDomainEntity
 * items through an Android Parcel. writeToParcel writes the two strings, then a 0/1 flag for the
 * list, then its size and each element. The Parcel constructor reads the same sequence, so the two
 * must change together, and CREATOR calls that constructor.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

data class PolReportResponseEntity(
        var timestamp: String? = null,
        var clientRequestId: String? = null,
        var polReportResult: ArrayList<PolReportResultDomainEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // presence flag, then element count, then each element
            if (parcel.readInt() == 0) null else {
                // Example: a two-item list is written as 1, 2, item, item and an empty list as 1,
                // 0, so an empty list reads back empty rather than null.
                val size = parcel.readInt()
                ArrayList<PolReportResultDomainEntity>(size).apply {
                    for (i in 0 until size) {
                        add(PolReportResultDomainEntity.CREATOR.createFromParcel(parcel))
                    }
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timestamp)
        parcel.writeString(clientRequestId)
        val result = polReportResult
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            for (entity in result) {
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolReportResponseEntity> {
        override fun createFromParcel(parcel: Parcel): PolReportResponseEntity {
            return PolReportResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<PolReportResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
