/*
 * Parcelable list response carrying a client request id, an optional timestamp and an optional
 * list of CardOtpModel items. writeToParcel emits the string, a timestamp flag with its long, then
 * a list flag, the count and each item. The Parcel constructor reads that same sequence back and
 * hands each item to CardOtpModel.CREATOR.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.model.CardOtpModel

data class CardOTPListResponseEntity (var clientRequestId: String?, var timestamp : Long?, var resultData : ArrayList<CardOtpModel>?):Parcelable {
    /**
     * A list flag of 0 gives a null list rather than an empty one; with flag 1 and size 2, two
     * items are read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<CardOtpModel>(size).apply {
                repeat(size) {
                    add(CardOtpModel.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel!!.writeString(clientRequestId)
        // The flag and the value are written in two separate checks, so the reader sees either 1
        // followed by a long, or 0 alone.
        timestamp?.let {
            parcel.writeInt(1)
        }?:parcel.writeInt(0)
        timestamp?.let {
            parcel.writeLong(it)
        }
        // A null list writes only 0; an empty list writes 1 then size 0, so it reads back as
        // empty, not null.
        resultData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it){
                item.writeToParcel(parcel,flags)
            }
        }?:parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<CardOTPListResponseEntity> {
        override fun createFromParcel(parcel: Parcel): CardOTPListResponseEntity {
            return CardOTPListResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<CardOTPListResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
