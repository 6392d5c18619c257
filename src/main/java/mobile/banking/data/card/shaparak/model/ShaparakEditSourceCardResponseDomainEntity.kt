/*
 * Holds the date and client request id returned for a card edit, and makes them Parcelable. Both
 * fields are nullable strings. writeToParcel writes them in declaration order, and the Parcel
 * constructor that CREATOR calls reads them back in the same order.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakEditSourceCardResponseDomainEntity(
    val date: String? = null,
    val clientRequestId: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(clientRequestId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShaparakEditSourceCardResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakEditSourceCardResponseDomainEntity {
            return ShaparakEditSourceCardResponseDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakEditSourceCardResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
