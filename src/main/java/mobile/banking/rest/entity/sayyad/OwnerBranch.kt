/*
 * Holds a branch's code, name and samCode as nullable strings and implements Parcelable by hand,
 * so an OwnerBranch can be passed between Android components.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class OwnerBranch(var code : String? = null,var name: String? = null , var samCode : String? = null) : Parcelable{
    companion object CREATOR : Parcelable.Creator<OwnerBranch>
    {
        override fun createFromParcel(parcel: Parcel): OwnerBranch
        {
            return with(parcel) {
                // Reads the three strings in the order writeToParcel writes them (code, name,
                // samCode); reordering either side silently swaps fields.
                OwnerBranch(readString(),readString(), readString())
            }
        }
        override fun newArray(size: Int): Array<OwnerBranch?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest : Parcel, flags: Int) {
        dest.apply {
            writeString(code)
            writeString(name)
            writeString(samCode)

        }
    }
}
