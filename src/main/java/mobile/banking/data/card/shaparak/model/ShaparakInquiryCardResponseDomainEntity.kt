/*
 * Carries the result of a card inquiry as nullable fields and lets it pass between Android
 * components as a Parcelable. The parcel constructor reads values back in exactly the order
 * writeToParcel writes them, and CREATOR passes each parcel to that constructor. Adding, removing
 * or reordering a field therefore means changing both methods together.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakInquiryCardResponseDomainEntity(
    val date: String? = null,
    val clientRequestId: String? = null,
    val noteBookId: Int? = null,
    val transactionId: String? = null,
    val maskedPan: String? = null,
    val cardNumber: String? = null,
    val cardIndex: String? = null,
    val mobileNumber: String? = null,
    val shaparakCardIndexExpireDate: String? = null
) : Parcelable {
    /**
     * Fields are read by position, so any mismatch with writeToParcel's order shifts every later
     * value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A 0 flag marks a null value; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(clientRequestId)
        // A nullable Int has no direct parcel form, so a presence flag goes first: noteBookId 7
        // writes 1 then 7, and null writes only 0.
        noteBookId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(transactionId)
        parcel.writeString(maskedPan)
        parcel.writeString(cardNumber)
        parcel.writeString(cardIndex)
        parcel.writeString(mobileNumber)
        parcel.writeString(shaparakCardIndexExpireDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShaparakInquiryCardResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakInquiryCardResponseDomainEntity {
            return ShaparakInquiryCardResponseDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakInquiryCardResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
