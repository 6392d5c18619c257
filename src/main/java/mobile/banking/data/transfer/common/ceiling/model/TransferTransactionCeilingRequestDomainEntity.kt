/*
 * Carries the transaction type and transfer type for a ceiling query, both defaulting to UNKNOWN,
 * and moves them through an Android Parcel as enum constant names.
 */
package mobile.banking.data.transfer.common.ceiling.model

import android.os.Parcel
import android.os.Parcelable

import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransactionType
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransferType

data class TransferTransactionCeilingRequestDomainEntity(
    val transactionType: TransferCeilingTransactionType = TransferCeilingTransactionType.UNKNOWN,
    val transferType: TransferCeilingTransferType = TransferCeilingTransferType.UNKNOWN
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing names rather than ordinals keeps the parcel readable if constants are reordered;
        // transactionType goes first and must be read first.
        out.writeString(transactionType.name)
        out.writeString(transferType.name)
    }

    // Parcelable Part
    class Creator : Parcelable.Creator<TransferTransactionCeilingRequestDomainEntity> {
        override fun createFromParcel(parcel: Parcel): TransferTransactionCeilingRequestDomainEntity =
            TransferTransactionCeilingRequestDomainEntity(
                TransferCeilingTransactionType.valueOf(parcel.readString().toString()),
                TransferCeilingTransferType.valueOf(parcel.readString().toString())
            )

        override fun newArray(size: Int): Array<TransferTransactionCeilingRequestDomainEntity?> =
            arrayOfNulls(size = size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferTransactionCeilingRequestDomainEntity> = Creator()
    }
}
