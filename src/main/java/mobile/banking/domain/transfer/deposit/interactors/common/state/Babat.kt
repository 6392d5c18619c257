package mobile.banking.domain.transfer.deposit.interactors.common.state

import android.os.Parcel
import android.os.Parcelable

/**
 * The reason (babat) of a Sheba transfer: the code the bank takes and the title the user chose.
 */
data class Babat(
    val value: String?,
    val text: String?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Babat> {
        override fun createFromParcel(source: Parcel): Babat = Babat(source.readString(), source.readString())

        override fun newArray(size: Int): Array<Babat?> = arrayOfNulls(size)
    }
}
