/*
 * Holds one cheque's details as nullable fields and converts them to and from an Android Parcel.
 * writeToParcel emits every field in a fixed order, and CREATOR.createFromParcel rebuilds the
 * object by reading that same sequence back, so the two methods must be changed together. Nested
 * objects such as Currency and OwnerBank are written inline by their own writeToParcel and read
 * back by their own CREATOR.
 */
package mobile.banking.rest.entity.sayyad

import android.os.Parcel
import android.os.Parcelable

data class ChequesInfo(
        var commitedDepositNumber: String? = null,
        var chequeNumber: String? = null,
        var sayadSerialNumber: String? = null,
        var amount: Int? = null,
        var currency: Currency? = null,
        var date: String? = null,
        var ownerBank: OwnerBank? = null,
        var ownerBranch: OwnerBranch? = null,
        var acquireDepositNumber: String? = null,
        var chequeState: ChequeState? = null,
        var chequeMediaType: ChequeMediaType? = null,
        var chequeType: ChequeType? = null,
        var isBlocked: Boolean? = null,
        var isResolvedNegativeEffect: Boolean? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChequesInfo> {
            override fun createFromParcel(parcel: Parcel): ChequesInfo {
                // Kotlin evaluates these arguments left to right, so each line consumes the next
                // values in write order. For amount, the first readInt is the presence flag, and
                // the second is read only when the flag is nonzero, so a null amount takes one int
                // and an amount of 5 takes two.
                return ChequesInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else OwnerBank.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else OwnerBranch.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ChequeState.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ChequeMediaType.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ChequeType.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ChequesInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commitedDepositNumber)
        parcel.writeString(chequeNumber)
        parcel.writeString(sayadSerialNumber)
        // each nullable value is preceded by a presence flag (1 = present, 0 = null)
        amount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        // The nested object's fields follow the flag directly with no size marker, so the reader
        // relies on Currency's CREATOR consuming exactly what Currency.writeToParcel wrote.
        currency?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        // The date string sits between currency and ownerBank here and in the reader, and moving
        // it in only one place would shift every later read.
        parcel.writeString(date)
        ownerBank?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        ownerBranch?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(acquireDepositNumber)
        chequeState?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        chequeMediaType?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        chequeType?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        // Booleans use two ints: false is written as 1 then 0, true as 1 then 1, and null as a
        // single 0. The reader turns a nonzero second int into true.
        isBlocked?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it == true) 1 else 0)
        } ?: run { parcel.writeInt(0) }
        isResolvedNegativeEffect?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it == true) 1 else 0)
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
