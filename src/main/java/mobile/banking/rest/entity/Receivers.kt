/*
 * Holds one receiver's name, identifiers and id type, and flattens them into an Android Parcel so
 * the object can pass between components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class Receivers(
    var name:String? = null,
    var shahabId:String? = null,
    var idCode:String? = null,
    var idType:Int? = null,
    var idTypeDescription:String? = null
): Parcelable {
    /**
     * Reads the fields in the order they were written. For idType the first int is a presence
     * flag: 0 gives null, and any other value means the next int is the id type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(shahabId)
        parcel.writeString(idCode)
        // A presence flag precedes the nullable value
        val idType = this.idType
        if (idType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idType)
        }
        parcel.writeString(idTypeDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Receivers> {
            override fun createFromParcel(parcel: Parcel): Receivers {
                return Receivers(parcel)
            }

            override fun newArray(size: Int): Array<Receivers?> {
                return arrayOfNulls(size)
            }
        }
    }
}
