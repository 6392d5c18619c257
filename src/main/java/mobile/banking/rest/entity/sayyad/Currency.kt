/*
 * Pairs a currency's swift code and name and writes both as Parcel strings. CREATOR reads them
 * back in the same order, and ChequesInfo embeds this layout inline after its presence flag.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class Currency(
        var swiftCode: String? = null,
        var name: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                return Currency(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Swapping these two writes would silently exchange the two fields on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(swiftCode)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
