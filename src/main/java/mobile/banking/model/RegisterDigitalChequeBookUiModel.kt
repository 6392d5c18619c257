/*
 * Carries a digital cheque book registration result between Android components by flattening it
 * into a Parcel and rebuilding it through CREATOR. A Parcel stores no field names, so
 * writeToParcel and createFromParcel must handle the fields in the same order and with the same
 * types. Adding or reordering a property means changing both.
 */
package mobile.banking.model

import android.os.Parcel
import android.os.Parcelable

data class RegisterDigitalChequeBookUiModel(
    val depositNumber: String? = null,
    val pageCount: Int? = null,
    val iban: String? = null,
    val coreRequestId: String? = null,
    val uniqueNumber: Long? = null,
    val persianRequestDateTime: String? = null,
    val accountOwners: ArrayList<String>? = null,
    val signers: ArrayList<String>? = null
) : Parcelable {

    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings and string lists are written directly because Parcel's string writers record
        // null on their own.
        parcel.writeString(depositNumber)
        if (pageCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageCount)
        }
        parcel.writeString(iban)
        parcel.writeString(coreRequestId)
        if (uniqueNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uniqueNumber)
        }
        parcel.writeString(persianRequestDateTime)
        parcel.writeStringList(accountOwners)
        parcel.writeStringList(signers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterDigitalChequeBookUiModel> {
            // Arguments are read in the exact write order. For example, if pageCount is null, the
            // writer emitted only 0. Here readInt returns 0, takeIf turns it into null and let is
            // skipped, so the next readString correctly lands on iban.
            override fun createFromParcel(parcel: Parcel) = RegisterDigitalChequeBookUiModel(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<RegisterDigitalChequeBookUiModel?> {
                return Array(size, { null })
            }
        }
    }
}
