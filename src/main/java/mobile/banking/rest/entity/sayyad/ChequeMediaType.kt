/*
 * Holds a cheque media type as a code/name pair that can travel between Android components in a
 * Parcel.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class ChequeMediaType(
        var code: String? = null,
        var name: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeMediaType> {
        /**
         * Reads in the same order writeToParcel writes, code then name, and null strings come back
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): ChequeMediaType {
            return ChequeMediaType(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ChequeMediaType?> {
            return arrayOfNulls(size)
        }
    }

}
