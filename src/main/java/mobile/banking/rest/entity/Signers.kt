/*
 * Pairs an optional legal-stamp flag with an optional Signer for passing through an Android
 * Parcel. Each field is written as a presence int, then its value, and the Parcel constructor
 * reads them back in that order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Contain the required information about information of chequeSayadId's signatory
 */
data class Signers(
    var legalStamp: Boolean? = null,
    var signer: Signer? = Signer()
) : Parcelable {
    /**
     * A leading 0 means null. Otherwise legalStamp is the next int compared with 0, and signer is
     * read inline by Signer's creator. A written null signer therefore comes back null, not as the
     * default Signer().
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { Signer.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(legalStamp == null) parcel.writeInt(0)
        else{
        parcel.writeInt(1)
        parcel.writeInt(if (legalStamp!!) 1 else 0)
        }

        if (signer == null) parcel.writeInt(0)
        else{
        parcel.writeInt(1)
        signer?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Signers> {
        override fun createFromParcel(parcel: Parcel): Signers {
            return Signers(parcel)
        }

        override fun newArray(size: Int): Array<Signers?> {
            return arrayOfNulls(size)
        }
    }
}
