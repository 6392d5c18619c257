/*
 * Carries an optional transaction id, card number, card name and notebook id, and makes them
 * Parcelable. The three strings are written first, then the nullable notebookId as an int flag
 * plus a long. The Parcel constructor reads them back in exactly that sequence.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakInquiryCardRequestDomainEntity(
    val transactionId: String? = null,
    val cardNumber: String? = null,
    val cardName: String? = null,
    val notebookId: Long? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(cardNumber)
        parcel.writeString(cardName)
        // Presence flag followed by the value
        if (notebookId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(notebookId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShaparakInquiryCardRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakInquiryCardRequestDomainEntity {
            return ShaparakInquiryCardRequestDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakInquiryCardRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
