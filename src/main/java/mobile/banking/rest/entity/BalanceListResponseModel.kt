/*
 * Holds a list of DepositBalanceModel entries and parcels it as a flag, a count and each item's
 * own output, while extending ErrorResponseMessage. Only balances is written here, so the reading
 * constructor and writeToParcel must stay in step.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class BalanceListResponseModel(var balances: ArrayList<DepositBalanceModel>? = null): ErrorResponseMessage(), Parcelable {

    // Presence flag, then item count, then each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // The list is sized up front from the count, so a count of two leads to exactly two
            // createFromParcel calls.
            val size = parcel.readInt()
            val list = ArrayList<DepositBalanceModel>(size)
            var index = 0
            while (index != size) {
                list.add(DepositBalanceModel.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, which keeps it apart from an empty list, since that writes 1
        // and then 0.
        if (balances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balances!!.size)
            balances!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalanceListResponseModel> {
        override fun createFromParcel(parcel: Parcel): BalanceListResponseModel {
            return BalanceListResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<BalanceListResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
