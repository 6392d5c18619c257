/*
 * Holds one cheque's details from a network response and lets them travel between Android
 * components as a Parcelable. Gson fills the constructor fields, writeToParcel flattens them in a
 * fixed order, and the nested Creator rebuilds the object by reading them back in that same order.
 * Nullable numbers, booleans and nested models each carry a leading presence flag, so the writer
 * and the reader must always be edited together.
 */
package mobile.banking.rest.entity.chakad

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mobile.banking.rest.entity.common.BankNetworkModel
import mobile.banking.rest.entity.common.BranchNetworkModel
import mobile.banking.rest.entity.common.CurrencyNetworkModel
import mobile.banking.util.Util

data class ChakadChequeInfoNetworkModel(
    @SerializedName("commitedDepositNumber")
    var commitedDepositNumber: String?,
    var chequeNumber: String?,
    var chequeSerialNumber: String?,
    var chequeSeriesNumber: String?,
    var sayadNumber: String?,
    var amount: Long?,
    var currency: CurrencyNetworkModel?,
    var date: String?,
    var ownerBank: BankNetworkModel?,
    var ownerBranch: BranchNetworkModel?,
    var acquireDepositNumber: String?,
    var chequeState: Int?,
    var chequeStateDescription: String?,
    var chequeMediaType: Int?,
    var chequeMediaTypeDescription: String?,
    var chequeType: Int?,
    var chequeTypeDescription: String?,
    var isBlocked: Boolean?,
    var isResolvedNegativeEffect: Boolean?
) :
    Parcelable {
    /**
     * Joins series and serial with a slash, for example series "12" and serial "345" give
     * "12/345". If either part fails Util.hasValidValue, the result is an empty string rather than
     * half a value.
     */
    fun getSeriesAndSerial(): String =
        if (Util.hasValidValue(chequeSerialNumber) && Util.hasValidValue(chequeSeriesNumber)) "$chequeSeriesNumber/$chequeSerialNumber" else ""

    /**
     * Zero signals that the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go straight to writeString, which accepts null. Every other nullable field writes an
     * int flag first: 0 alone when null, or 1 followed by the value. For example, amount 5000
     * writes 1 then 5000L, and a null amount writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commitedDepositNumber)
        parcel.writeString(chequeNumber)
        parcel.writeString(chequeSerialNumber)
        parcel.writeString(chequeSeriesNumber)
        parcel.writeString(sayadNumber)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(amount!!)
        }
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model writes its own fields inline into the same parcel, so the matching
            // CREATOR in createFromParcel must consume exactly what it writes.
            currency!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(date)
        if (ownerBank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ownerBank!!.writeToParcel(parcel, flags)
        }
        if (ownerBranch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ownerBranch!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(acquireDepositNumber)
        if (chequeState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chequeState!!)
        }
        parcel.writeString(chequeStateDescription)
        if (chequeMediaType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chequeMediaType!!)
        }
        parcel.writeString(chequeMediaTypeDescription)
        if (chequeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chequeType!!)
        }
        parcel.writeString(chequeTypeDescription)
        if (isBlocked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as an int after the presence flag, so true becomes 1,1, false
            // becomes 1,0 and null becomes 0.
            parcel.writeInt(if (isBlocked!!) 1 else 0)
        }
        if (isResolvedNegativeEffect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isResolvedNegativeEffect!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<ChakadChequeInfoNetworkModel> {
        override fun createFromParcel(parcel: Parcel): ChakadChequeInfoNetworkModel {
            // Kotlin evaluates these arguments left to right, matching the write order in
            // writeToParcel. Each readInt() == 0 consumes the flag and skips the value read when
            // it was null. Reordering a constructor parameter or a write line shifts every later
            // read and corrupts the result.
            return ChakadChequeInfoNetworkModel(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else CurrencyNetworkModel.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BankNetworkModel.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else BranchNetworkModel.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Supplies a null-filled array of the requested size for parcel code that reads arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<ChakadChequeInfoNetworkModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChakadChequeInfoNetworkModel> =
            Creator()
    }
}
