/*
 * Carries cheque search filters and payment details, all nullable except isCheckedSayadId, and
 * lets Android pass them between components as a Parcelable. writeToParcel writes every field in a
 * fixed sequence, and the nested Creator reads them back in that same sequence, so both lists must
 * change together when a field is added or reordered. The companion's CREATOR field exposes that
 * Creator under the name the framework looks up.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class SearchChequeRequestEntity(
    var chequeNumber: String? = null,
    var pageNumber: Int? = null,
    var maxResult: Int? = null,
    var committedDepositNumber: String? = null,
    var acquireDepositNumber: String? = null,
    var sayadRequestCode: String? = null,
    var chequeMediaTypeCode: String? = null,
    var chequeStateCode: String? = null,
    var isBlocked: String? = null,
    var isResolvedNegativeEffect: String? = null,
    var sayadSerialNumber: String? = null,
    var isCheckedSayadId: Boolean = true,
    var seriesNumber: String? = null,
    var serialNumber: String? = null,
    var amount: String? = null,
    var issueDate: String? = null,
    var paymentAmount: String? = null,
    var paymentDate: String? = null,
    var paymentState: String? = null,
    var paymentBankCode: String? = null,
    var accountNumber: String? = null,
    var messageId: String? = null,
    var deviceId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The sequence of writes below is the layout that Creator.createFromParcel reads back, field
     * for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(chequeNumber)
            // Nullable ints are written as a presence flag followed by the value
            if (pageNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The else branch runs only after the null check, so this !! holds; for example,
                // pageNumber 3 is written as 1 then 3, while null is written as a single 0.
                writeInt(pageNumber!!)
            }
            if (maxResult == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxResult!!)
            }
            writeString(committedDepositNumber)
            writeString(acquireDepositNumber)
            writeString(sayadRequestCode)
            writeString(chequeMediaTypeCode)
            writeString(chequeStateCode)
            writeString(isBlocked)
            writeString(isResolvedNegativeEffect)
            writeString(sayadSerialNumber)
            // The Boolean is stored as an int, 1 for true and 0 for false, and is read back as
            // true for any nonzero value.
            writeInt(if (isCheckedSayadId) 1 else 0)
            writeString(seriesNumber)
            writeString(serialNumber)
            writeString(amount)
            writeString(issueDate)
            writeString(paymentAmount)
            writeString(paymentDate)
            writeString(paymentState)
            writeString(paymentBankCode)
            writeString(accountNumber)
            writeString(messageId)
            writeString(deviceId)
        }
    }

    class Creator : Parcelable.Creator<SearchChequeRequestEntity> {
        override fun createFromParcel(parcel: Parcel): SearchChequeRequestEntity {
            return parcel.run {
                // Each readString or readInt call consumes the next value in write order, and
                // Kotlin evaluates named arguments in the order written, so this argument order
                // matters.
                SearchChequeRequestEntity(
                    chequeNumber = readString(),
                    pageNumber = when (readInt()) {
                        // A 0 flag means the value was null and no int follows; any other flag
                        // means the next int is the value.
                        0 -> null
                        else -> readInt()
                    },
                    maxResult = when (readInt()) {
                        0 -> null
                        else -> readInt()
                    },
                    committedDepositNumber = readString(),
                    acquireDepositNumber = readString(),
                    sayadRequestCode = readString(),
                    chequeMediaTypeCode = readString(),
                    chequeStateCode = readString(),
                    isBlocked = readString(),
                    isResolvedNegativeEffect = readString(),
                    sayadSerialNumber = readString(),
                    isCheckedSayadId = 0.let { readInt() != it },
                    seriesNumber = readString(),
                    serialNumber = readString(),
                    amount = readString(),
                    issueDate = readString(),
                    paymentAmount = readString(),
                    paymentDate = readString(),
                    paymentState = readString(),
                    paymentBankCode = readString(),
                    accountNumber = readString(),
                    messageId = readString(),
                    deviceId = readString()
                )
            }
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SearchChequeRequestEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchChequeRequestEntity> = Creator()
    }
}
