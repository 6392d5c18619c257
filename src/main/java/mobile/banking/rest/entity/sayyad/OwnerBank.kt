/*
 * Pairs a bank code and name, which are written to a Parcel as two strings and restored by CREATOR
 * in the same order. ChequesInfo embeds this layout inline.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class OwnerBank(
        var code: String? = null,
        var name: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OwnerBank> {
            override fun createFromParcel(parcel: Parcel): OwnerBank {
                // The argument order matches the write order, code first and then name.
                return OwnerBank(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<OwnerBank?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
