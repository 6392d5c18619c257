/*
 * Carries an optional card number, id, name and expiry date, and makes them Parcelable. Strings
 * pass through the Parcel directly, but the nullable id needs a presence flag, so writer and
 * reader must agree on both the field order and that flag.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakEditSourceCardRequestDomainEntity(
    val cardNumber: String?,
    val id: Long? = null,
    val cardName: String? = null,
    val expireDate: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        // Presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(cardName)
        parcel.writeString(expireDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShaparakEditSourceCardRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakEditSourceCardRequestDomainEntity {
            return ShaparakEditSourceCardRequestDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakEditSourceCardRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
