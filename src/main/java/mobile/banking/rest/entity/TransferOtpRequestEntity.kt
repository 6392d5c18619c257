/*
 * Carries an OTP transfer request into an Android Parcel and back. Both directions keep the same
 * order: source, list count, each item, then trxType.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class TransferOtpRequestEntity(
        var source: String,
        var transferData: List<TransferOtpData>,
        var trxType: Int)
    : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        // The count tells createFromParcel how many items to read, so two items here make it read
        // two before trxType.
        dest.writeInt(transferData.size)
        transferData.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(trxType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferOtpRequestEntity> {
        override fun createFromParcel(src: Parcel): TransferOtpRequestEntity {
            // Throws a NullPointerException if the parcel holds a null string here.
            val source = src.readString()!!
            val tListSize: Int = src.readInt()
            val tempList: MutableList<TransferOtpData> = arrayListOf()
            for (i in 0 until tListSize) {
                val data = TransferOtpData.CREATOR.createFromParcel(src)
                tempList.add(data)
            }
            val trxType = src.readInt()
            return TransferOtpRequestEntity(source, tempList, trxType)
        }

        override fun newArray(size: Int): Array<TransferOtpRequestEntity?> {
            return arrayOfNulls(size)
        }
    }
}
