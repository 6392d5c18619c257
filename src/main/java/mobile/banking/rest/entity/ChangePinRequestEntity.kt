/*
 * Carries a card number with its old and new PIN for a change-PIN request, parceled as three
 * strings in a fixed order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ChangePinRequestEntity(
    var cardNumber: String? = null,
    var oldPin: String? = null,
    var newPin: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(oldPin)
        dest.writeString(newPin)
    }

    companion object CREATOR : Parcelable.Creator<ChangePinRequestEntity> {
        /**
         * The strings are read in write order and passed by position, so the value held locally as
         * currentPin lands in oldPin.
         */
        override fun createFromParcel(parcel: Parcel): ChangePinRequestEntity {
            val cardNumber = parcel.readString()
            val currentPin = parcel.readString()
            val newPin = parcel.readString()
            return ChangePinRequestEntity(cardNumber, currentPin, newPin)
        }

        override fun newArray(size: Int): Array<ChangePinRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
