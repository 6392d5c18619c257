/*
 * Carries optional filter criteria for a report request: reference and transaction identifiers,
 * deposit and IBANs, a date range, an amount range, a transaction count and a terminal type. It
 * can be passed between Android components as a Parcel. The seven strings are written directly.
 * Each of the four numeric fields is preceded by an int presence flag, and createFromParcel reads
 * everything back in exactly the same order.
 */
package mobile.banking.data.transfer.report.model.tosheba

import android.os.Parcel
import android.os.Parcelable

data class PolReportRequestDomainEntity(
    var referenceNumber: String? = null,
    var transactionIdentification: String? = null,
    var depositNumber: String? = null,
    var iban: String? = null,
    var destIBAN: String? = null,
    var dateFrom: String? = null,
    var dateTo: String? = null,
    var amountFrom: Long? = null,
    var amountTo: Long? = null,
    var numberOfTransactions: Int? = null,
    var terminalType: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(transactionIdentification)
        parcel.writeString(depositNumber)
        parcel.writeString(iban)
        parcel.writeString(destIBAN)
        parcel.writeString(dateFrom)
        parcel.writeString(dateTo)
        // Both amount bounds use a flag followed by a long, so a missing bound stays null instead
        // of becoming 0.
        amountFrom?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        amountTo?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // The flag keeps 0 distinct from null. A count of 0 writes 1 then 0 and reads back as 0,
        // while null writes a lone 0 and reads back as null.
        numberOfTransactions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        terminalType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolReportRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): PolReportRequestDomainEntity {
            // Each of the last four arguments reads its flag and then a value of the same type
            // that was written. Reading a long where an int was written would misalign every field
            // that follows.
            return PolReportRequestDomainEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        /**
         * Returns an array of nulls that the Parcelable framework fills in.
         */
        override fun newArray(size: Int): Array<PolReportRequestDomainEntity?> {
            return arrayOfNulls(size)
        }
    }
}
