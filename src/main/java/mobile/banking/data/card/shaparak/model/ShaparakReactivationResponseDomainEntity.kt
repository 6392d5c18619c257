/*
 * Carries the strings returned for a Shaparak reactivation request, so they can be passed between
 * Android components as a Parcelable. Every field is a nullable string, and all of them are
 * written and read in one fixed order, so a null field comes back as null.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakReactivationResponseDomainEntity(
    val date: String? = null,
    val clientRequestId: String? = null,
    val trackingNumber: String? = null,
    val transactionId: String? = null,
    val registrationDate: String? = null,
    val reactivationAddress: String? = null
): Parcelable {
    /**
     * Reads the six strings back in the same order that writeToParcel writes them. Reordering
     * either side would shift values into the wrong fields.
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
        parcel.writeString(reactivationAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR to rebuild instances, and createFromParcel
     * hands the Parcel to the secondary constructor above.
     */
    companion object CREATOR : Parcelable.Creator<ShaparakReactivationResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakReactivationResponseDomainEntity {
            return ShaparakReactivationResponseDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakReactivationResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
