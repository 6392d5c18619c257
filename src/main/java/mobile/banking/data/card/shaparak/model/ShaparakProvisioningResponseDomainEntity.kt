/*
 * Parcelable form of a provisioning response, with two strings and two nullable Ints. Each Int is
 * preceded by a presence flag. The parcel constructor must read fields in writeToParcel's order so
 * that each flag lines up with its value.
 */
package mobile.banking.data.card.shaparak.model

import android.os.Parcel
import android.os.Parcelable

data class ShaparakProvisioningResponseDomainEntity(
    val transactionId: String? = null,
    val keyData: String? = null,
    val keySpec: Int? = null,
    val status: Int? = null
) : Parcelable {
    /**
     * Both Int reads use the same flag rule, written with the branches in opposite order: nonzero
     * means a value follows. For example, the flags 0 then 1,5 give keySpec null and status 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A 0 flag marks a null value; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(keyData)
        keySpec?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShaparakProvisioningResponseDomainEntity> {
        override fun createFromParcel(parcel: Parcel): ShaparakProvisioningResponseDomainEntity {
            return ShaparakProvisioningResponseDomainEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShaparakProvisioningResponseDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
