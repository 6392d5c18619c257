/*
 * Identifies a cheque to revoke by sayad id and serial number, and writes itself to a Parcel so it
 * can travel between Android components.
 */
package mobile.banking.rest.entity.chakad

import android.os.Parcel
import android.os.Parcelable

data class RevokeChequeRequestEntity(
    var sayadId: String? = null,
    var chequeSerialNumber: String? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the reads in createFromParcel: sayadId first, then
     * chequeSerialNumber.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sayadId)
        parcel.writeString(chequeSerialNumber)
    }

    companion object CREATOR : Parcelable.Creator<RevokeChequeRequestEntity> {
        override fun createFromParcel(parcel: Parcel): RevokeChequeRequestEntity {
            return RevokeChequeRequestEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RevokeChequeRequestEntity?> {
            return arrayOfNulls(size)
        }
    }

}
