/*
 * Describes one customer and lets it travel through a Parcel. Strings are written directly, and
 * idType carries a 0 or 1 presence flag before its value.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class Customers(
        var name: String? = null,
        var shahabId: String? = null,
        var idCode: String? = null,
        var idType: Int? = null,
        var idTypeDescription: String? = null

) : Parcelable {
    /**
     * idType is fourth here, so its flag and value are read between idCode and idTypeDescription,
     * as writeToParcel writes them. Changing either order shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(shahabId)
        parcel.writeString(idCode)
        if (idType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.idType!!)
        }
        parcel.writeString(idTypeDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Customers> {
            override fun createFromParcel(parcel: Parcel): Customers {
                return Customers(parcel)
            }

            override fun newArray(size: Int): Array<Customers?> {
                return arrayOfNulls(size)
            }
        }
    }
}
