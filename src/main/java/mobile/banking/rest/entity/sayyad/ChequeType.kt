/*
 * Holds a cheque type as a code and name pair that Android can flatten into a Parcel and rebuild
 * from it.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class ChequeType(
        var code: String? = null,
        var name: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    /**
     * Returns 0 because the parcel holds only two strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeType> {
        override fun createFromParcel(parcel: Parcel): ChequeType {
            return ChequeType(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ChequeType?> {
            return arrayOfNulls(size)
        }
    }

}
