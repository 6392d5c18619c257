/*
 * Holds one cheque beneficiary's national code, customer type and first and last names as nullable
 * strings, and implements Parcelable by hand so it can be passed between Android components;
 * createFromParcel rebuilds the object from exactly what writeToParcel wrote.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class PichakChequeBeneficiariesEntity(var nationalCode : String?,var customerType: String?,
                                           var firstName : String?,var lastName: String?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PichakChequeBeneficiariesEntity>
    {
        override fun createFromParcel(parcel: Parcel): PichakChequeBeneficiariesEntity
        {
            return with(parcel) {
                // Arguments are read by position in the writeToParcel order (nationalCode,
                // customerType, firstName, lastName), so the four writes and reads must stay
                // aligned.
                PichakChequeBeneficiariesEntity(readString(),readString(), readString(), readString())
            }
        }
        override fun newArray(size: Int): Array<PichakChequeBeneficiariesEntity?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest : Parcel, flags: Int) {
        dest.apply {
            writeString(nationalCode)
            writeString(customerType)
            writeString(firstName)
            writeString(lastName)
        }
    }
}
