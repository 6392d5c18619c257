/*
 * Passes a bank between screens as a Parcelable. writeToParcel writes code then name, and
 * createFromParcel reads them back in that order into the constructor's positional arguments, so
 * swapping either order would swap the two values.
 */
package mobile.banking.rest.entity.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A bank as the bank's services name it (its code and name).
 */
data class BankNetworkModel(var code: String? = null, var name: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BankNetworkModel> {
        override fun createFromParcel(parcel: Parcel): BankNetworkModel = BankNetworkModel(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BankNetworkModel?> = arrayOfNulls(size)
    }
}
