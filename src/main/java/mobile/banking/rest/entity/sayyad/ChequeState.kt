/*
 * Holds a cheque state as a code and name pair, parcelable so it can be passed between Android
 * components.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class ChequeState(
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

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when rebuilding instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChequeState> {
        override fun createFromParcel(parcel: Parcel): ChequeState {
            return ChequeState(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ChequeState?> {
            return arrayOfNulls(size)
        }
    }

}
