/*
 * Holds the deposit number and request code for a digital cheque book report request, flattened
 * into a Parcel as two strings. Both are nullable and are written without presence flags.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class ReportDigitalChequeBookRequestEntity(
    var depositNumber:String? = null,
    var requestCode:String? = null
): Parcelable {

    /**
     * Reads the two strings in the order writeToParcel writes them. Swapping either side would
     * give depositNumber and requestCode each other's values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositNumber)
        parcel.writeString(requestCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportDigitalChequeBookRequestEntity> {
            override fun createFromParcel(parcel: Parcel): ReportDigitalChequeBookRequestEntity {
                return ReportDigitalChequeBookRequestEntity(parcel)
            }

            override fun newArray(size: Int): Array<ReportDigitalChequeBookRequestEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
