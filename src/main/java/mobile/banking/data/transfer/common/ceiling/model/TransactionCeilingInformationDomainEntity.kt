/*
 * Holds one ceiling entry (action, source and destination transfer types, currency, period, and
 * the allowed, used and remaining amounts as text) and flattens it to and from an Android Parcel.
 * writeToParcel and the Creator must visit the fields in the same order, because a Parcel carries
 * no field names. The CREATOR companion is what the framework looks up to rebuild instances.
 */
package mobile.banking.data.transfer.common.ceiling.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionCeilingInformationDomainEntity(
    val action: Long? = null,
    val sourceTransfer: TransferTypeInfoDomainEntity? = null,
    val destTransfer: TransferTypeInfoDomainEntity? = null,
    val currency: Long? = null,
    val periodType: Long? = null,
    val periodTypeDescription: String? = null,
    val allowableAmount: String? = null,
    val sumAmount: String? = null,
    val remainAmount: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable Long or nested object is preceded by an int flag: action = 5 writes 1 then
        // 5, while null writes only 0 and no value.
        action?.let { l ->
            out.writeInt(1)
            out.writeLong(l)
        } ?: out.writeInt(0)
        sourceTransfer?.let { p ->
            out.writeInt(1)
            // The nested entity writes its own fields inline, so reading must hand the same Parcel
            // to its CREATOR at this point.
            p.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        destTransfer?.let { p ->
            out.writeInt(1)
            p.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        currency?.let { l ->
            out.writeInt(1)
            out.writeLong(l)
        } ?: out.writeInt(0)
        periodType?.let { l ->
            out.writeInt(1)
            out.writeLong(l)
        } ?: out.writeInt(0)
        // Strings need no flag because writeString records null itself.
        out.writeString(periodTypeDescription)
        out.writeString(allowableAmount)
        out.writeString(sumAmount)
        out.writeString(remainAmount)
    }

    // Parcelable Part
    class Creator : Parcelable.Creator<TransactionCeilingInformationDomainEntity> {

        override fun createFromParcel(parcel: Parcel): TransactionCeilingInformationDomainEntity =
            TransactionCeilingInformationDomainEntity(
                action = if (parcel.readInt() == 0) null else parcel.readLong(),
                sourceTransfer = if (parcel.readInt() == 0) null
                else TransferTypeInfoDomainEntity.CREATOR.createFromParcel(
                    parcel
                ),
                destTransfer = if (parcel.readInt() == 0) null
                else TransferTypeInfoDomainEntity.CREATOR.createFromParcel(
                    parcel
                ),
                currency = if (parcel.readInt() == 0) null else parcel.readLong(),
                periodType = if (parcel.readInt() == 0) null else parcel.readLong(),
                periodTypeDescription = parcel.readString(),
                allowableAmount = parcel.readString(),
                sumAmount = parcel.readString(),
                remainAmount = parcel.readString(),
            )

        override fun newArray(size: Int): Array<TransactionCeilingInformationDomainEntity?> =
            arrayOfNulls(size = size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionCeilingInformationDomainEntity> = Creator()
    }
}
