/*
 * Holds the six optional string fields returned for a card enrollment and lets them cross Android
 * component or process boundaries as a Parcelable. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakCardEnrollmentResponseDomainEntity(
    val date: String? = null,
    val clientRequestId: String? = null,
    val trackingNumber: String? = null,
    val transactionId: String? = null,
    val registrationDate: String? = null,
    val registrationAddress: String? = null
) : Parcelable {

    /**
     * Parcel reads are positional with no field tags, so this order must match writeToParcel
     * exactly. A null string written out comes back as null.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.writeString(trackingNumber)
        parcel.writeString(transactionId)
        parcel.writeString(registrationDate)
        parcel.writeString(registrationAddress)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShaparakCardEnrollmentResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakCardEnrollmentResponseDomainEntity {
            return ShaparakCardEnrollmentResponseDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakCardEnrollmentResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
