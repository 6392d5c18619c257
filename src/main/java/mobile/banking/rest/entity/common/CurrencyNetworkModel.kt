/*
 * Lets a currency's code and name travel between screens as a Parcelable.
 */
package mobile.banking.rest.entity.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A currency as the bank names it (its code and name).
 */
data class CurrencyNetworkModel(var code: String? = null, var name: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel reads code first, then name, so both sides must change
        // together.
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrencyNetworkModel> {
        override fun createFromParcel(parcel: Parcel): CurrencyNetworkModel = CurrencyNetworkModel(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CurrencyNetworkModel?> = arrayOfNulls(size)
    }
}
