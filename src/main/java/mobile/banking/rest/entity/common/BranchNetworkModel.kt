/*
 * Built like the bank model: code and name are written and read in one fixed order. Because the
 * companion object is itself named CREATOR, Kotlin exposes it as the static CREATOR field the
 * Android framework looks up.
 */
package mobile.banking.rest.entity.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A bank branch (its code and name).
 */
data class BranchNetworkModel(var code: String? = null, var name: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BranchNetworkModel> {
        override fun createFromParcel(parcel: Parcel): BranchNetworkModel = BranchNetworkModel(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BranchNetworkModel?> = arrayOfNulls(size)
    }
}
