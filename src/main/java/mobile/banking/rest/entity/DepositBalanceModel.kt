/*
 * Holds a deposit's balance result and carries it across an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order and encoding, because the parcel stores values
 * by position with no names.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import mobile.banking.entity.AmountInfo

data class DepositBalanceModel(
    var depositAmountInfos: ArrayList<AmountInfo>? = null,
    var depositNumber: String? = null,
    var message: String? = null,
    var rsCode: String? = null,
    var isSuccess: Boolean? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositBalanceModel> = object :
            Parcelable.Creator<DepositBalanceModel> {

            override fun createFromParcel(parcel: Parcel) = DepositBalanceModel(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<AmountInfo>(size).apply {
                        // Each entry is read with Java serialization, so the cast fails unless a
                        // serialized AmountInfo was written here.
                        repeat(size) { add(parcel.readSerializable() as AmountInfo) }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<DepositBalanceModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (depositAmountInfos == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(depositAmountInfos!!.size)
            for (i in depositAmountInfos!!)
                parcel.writeSerializable(i)
        }
        parcel.writeString(depositNumber)
        parcel.writeString(message)
        parcel.writeString(rsCode)
        if (isSuccess == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSuccess == true) 1 else 0)
        }
    }
}
