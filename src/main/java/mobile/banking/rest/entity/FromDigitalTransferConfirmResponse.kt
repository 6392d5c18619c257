/*
 * Carries a transfer transaction together with an error code, message and timestamp across a
 * Parcel. Each nullable non-string field is written as a 0/1 presence flag, and its value follows
 * only when the flag is 1. The Creator reads flags and values in the same order, so writeToParcel
 * and createFromParcel must change together.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class FromDigitalTransferConfirmResponse(
    var transferTransaction: FromDigitalTransferTransaction?,
    var errorCode: Int?,
    var errorMessage: String?,
    var timestamp: Long?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(transferTransaction == null){
            parcel.writeInt(0);
        }
        else{
            parcel.writeInt(1);
            // The transaction writes its own fields inline at this point, so the reader must call
            // its CREATOR at the matching position.
            transferTransaction!!.writeToParcel(parcel, flags)
        }

        if(errorCode == null){
            parcel.writeInt(0);
        }
        else{
            parcel.writeInt(1);
            parcel.writeInt(errorCode!!);
        }

        // writeString accepts null itself, so this field needs no presence flag.
        parcel.writeString(errorMessage)

        if(timestamp == null){
            parcel.writeInt(0);
        }
        else{
            parcel.writeInt(1);
            parcel.writeLong(timestamp!!);
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FromDigitalTransferConfirmResponse> {
        override fun createFromParcel(parcel: Parcel): FromDigitalTransferConfirmResponse {
            // Kotlin evaluates these arguments left to right, matching the write order. For
            // example, no transaction, errorCode 5 and timestamp null are read as ints 0, 1 and 5,
            // then the string, then 0.
            return FromDigitalTransferConfirmResponse(
                if(parcel.readInt()==0) null else FromDigitalTransferTransaction.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FromDigitalTransferConfirmResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromDigitalTransferConfirmResponse> = Creator()
    }

}
