/*
 * Wraps one DigitalAccount for parcelling and delegates both writing and reading to that account's
 * own format, adding no marker of its own.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DigitalAccountResponseModel(
    var accountInfo: DigitalAccount,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        accountInfo.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DigitalAccountResponseModel> {
        override fun createFromParcel(parcel: Parcel): DigitalAccountResponseModel {
            // DigitalAccount.CREATOR consumes the marker that accountInfo.writeToParcel wrote, so
            // the positions stay aligned.
            return DigitalAccountResponseModel(DigitalAccount.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DigitalAccountResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
