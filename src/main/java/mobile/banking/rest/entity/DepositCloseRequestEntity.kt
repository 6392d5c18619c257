/*
 * Describes closing a source deposit, either fully or partly by an amount, together with a
 * tempDeposit string. It writes these fields to a Parcel and reads them back in a fixed order.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class DepositCloseRequestEntity(
    var partialClose: Boolean = false,
    var partialAmount: Int = 0,
    var srcDeposit: String = "",
    var tempDeposit: String = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositCloseRequestEntity> =
            object : Parcelable.Creator<DepositCloseRequestEntity> {
                override fun createFromParcel(parcel: Parcel): DepositCloseRequestEntity {
                    return DepositCloseRequestEntity(
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<DepositCloseRequestEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (partialClose) 1 else 0)
        parcel.writeInt(partialAmount)
        parcel.writeString(srcDeposit)
        parcel.writeString(tempDeposit)
    }
}
