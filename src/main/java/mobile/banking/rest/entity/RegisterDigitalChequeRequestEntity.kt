/*
 * Carries a deposit number and page count for a digital cheque book registration request and makes
 * them Parcelable. The nullable page count is written as a flag plus a value, so reading and
 * writing must stay in step.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class RegisterDigitalChequeRequestEntity(
    var depositNumber:String? = null,
    var pageCount:Int? = null
): Parcelable {

    /**
     * For pageCount = 12 the parcel holds flag 1 and then 12. A null page count leaves only flag
     * 0, and no value is read after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositNumber)
        // A presence flag precedes the nullable value
        val pageCount = this.pageCount
        if (pageCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR lets the Android framework rebuild single instances and arrays from a Parcel through
     * the constructor above.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterDigitalChequeRequestEntity> {
            override fun createFromParcel(parcel: Parcel): RegisterDigitalChequeRequestEntity {
                return RegisterDigitalChequeRequestEntity(parcel)
            }

            override fun newArray(size: Int): Array<RegisterDigitalChequeRequestEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
