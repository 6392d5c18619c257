/*
 * Carries a signatory's name, identifiers and id type through an Android Parcel and back.
 * writeToParcel and the Parcel constructor handle the same five fields in the same order. idType
 * travels as a presence int followed by its value.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Contain the required information about information of chequeSayadId's signatory
 */
data class Signer(
    var name: String? = null,
    var shahabId: String? = null,
    var idCode: String? = null,
    var idType: Int? = null,
    var idTypeDescription: String? = null
) : Parcelable {
    /**
     * Reads in writeToParcel's order. For idType, a flag of 0 yields null; otherwise the next int
     * is the value, so 1 then 3 gives 3.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(shahabId)
        parcel.writeString(idCode)
        // presence flag followed by the value
        if (idType == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(idType!!)
        }
        parcel.writeString(idTypeDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Signer> {
        override fun createFromParcel(parcel: Parcel): Signer {
            return Signer(parcel)
        }

        override fun newArray(size: Int): Array<Signer?> {
            return arrayOfNulls(size)
        }
    }
}
