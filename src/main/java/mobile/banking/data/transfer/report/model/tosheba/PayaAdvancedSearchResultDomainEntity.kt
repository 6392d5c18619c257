/*
 * Holds one result row of an advanced search, with the destination bank, reference number, dates
 * in two forms, amount and status, and lets it travel between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel rebuilds the
 * object by reading them back in that same order. The nullable amount is preceded by an int
 * presence flag, so null and a real value can be told apart.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

data class PayaAdvancedSearchResultDomainEntity(
    var destBank: String? = null,
    var destBankName: String? = null,
    var referenceNumber: String? = null,
    var execDate: String? = null,
    var issueDate: String? = null,
    var amount: Long? = null,
    var status: String? = null,
    var statusName: String? = null,
    var destSheba: String? = null,
    var execDateGregorian: String? = null,
    var issueDateGregorian: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destBank)
        parcel.writeString(destBankName)
        parcel.writeString(referenceNumber)
        parcel.writeString(execDate)
        parcel.writeString(issueDate)
        // A flag of 1 then the long marks a present amount, and a lone 0 marks null. For example,
        // 5000 writes 1 then 5000, while null writes only 0.
        amount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(statusName)
        parcel.writeString(destSheba)
        parcel.writeString(execDateGregorian)
        parcel.writeString(issueDateGregorian)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayaAdvancedSearchResultDomainEntity> {
        override fun createFromParcel(parcel: Parcel): PayaAdvancedSearchResultDomainEntity {
            // Arguments are read strictly in write order, and the amount argument reads its flag
            // before deciding whether to read a long. Changing the order on only one side shifts
            // every later field.
            return PayaAdvancedSearchResultDomainEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls that the Parcelable framework fills in.
         */
        override fun newArray(size: Int): Array<PayaAdvancedSearchResultDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
