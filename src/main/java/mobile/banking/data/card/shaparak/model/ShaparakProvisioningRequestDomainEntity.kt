/*
 * Holds the key id and transaction id for a provisioning request as a Parcelable. The parcel
 * constructor reads the two strings in the order writeToParcel writes them, so swapping either
 * order would silently exchange the values.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakProvisioningRequestDomainEntity(
    val keyId: String? = null,
    val transactionId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * keyId is written first, and a null string comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyId)
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShaparakProvisioningRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakProvisioningRequestDomainEntity {
            return ShaparakProvisioningRequestDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakProvisioningRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
