/*
 * Wraps a ceiling response (date, client request id and an optional list of ceiling entries) and
 * parcels it, handing each entry to TransactionCeilingInformationDomainEntity's own parcel code.
 * The list is framed so the reader knows whether it exists and how many entries follow.
 */
package mobile.banking.data.transfer.common.ceiling.model

import android.os.Parcel
import android.os.Parcelable

data class TransferTransactionCeilingResponseDomainEntity(
    val date: String? = null,
    val clientRequestId: String? = null,
    val result: List<TransactionCeilingInformationDomainEntity>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(clientRequestId)
        // The layout is a presence flag, the size, then a 1 flag and the fields for each entry; a
        // two-entry list writes 1, 2, 1, entry, 1, entry, while a null list writes only 0.
        result?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            list.onEach { info ->
                info.let { p ->
                    out.writeInt(1)
                    p.writeToParcel(out, flags)
                } ?: out.writeInt(0)
            }
        } ?: out.writeInt(0)
    }

    // Parcelable Part
    class Creator :
        Parcelable.Creator<TransferTransactionCeilingResponseDomainEntity> {

        override fun createFromParcel(parcel: Parcel): TransferTransactionCeilingResponseDomainEntity =
            TransferTransactionCeilingResponseDomainEntity(
                date = parcel.readString(),
                clientRequestId = parcel.readString(),
                result = if (parcel.readInt() == 0) null else mutableListOf<TransactionCeilingInformationDomainEntity?>().apply {
                    // The range end is read once before looping, so the count is consumed ahead of
                    // the first entry flag.
                    for (index in 0 until parcel.readInt()) {
                        add(
                            if (parcel.readInt() == 0) null else TransactionCeilingInformationDomainEntity.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                } as List<TransactionCeilingInformationDomainEntity>
            )

        override fun newArray(size: Int): Array<TransferTransactionCeilingResponseDomainEntity?> =
            arrayOfNulls(size = size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferTransactionCeilingResponseDomainEntity> = Creator()
    }
}
