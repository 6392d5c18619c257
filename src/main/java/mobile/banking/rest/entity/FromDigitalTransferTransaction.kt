/*
 * Holds one transfer transaction record and converts it to and from an Android Parcel.
 * writeToParcel writes the nullable id and amount first, then the eleven strings in declaration
 * order. Creator.createFromParcel reads back in exactly that order, so both methods must change
 * together or every later field is misread. CREATOR exposes the Creator to the platform.
 */
package mobile.banking.rest.entity

import android.os.Parcel
import android.os.Parcelable

data class FromDigitalTransferTransaction(
    var id: Int?,
    var amount: Long?,
    var requestDate: String,
    var transferDate: String,
    var status: String,
    var toolCode: String,
    var toolId: String,
    var description: String,
    var transactionId: String,
    var type: String,
    var cancelDate: String,
    var transferStatus: String,
    var transferMessage: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null value writes only a 0 flag; a present value writes a 1 flag and then the value,
        // so id = 5 writes 1, 5 and the reader consumes two ints.
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id!!)
        }
        if (amount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(amount!!)
        }
        // Strings carry no presence flag because the properties are non-null; the reader asserts
        // this with !! and would throw on a null string.
        writeString(requestDate)
        writeString(transferDate)
        writeString(status)
        writeString(toolCode)
        writeString(toolId)
        writeString(description)
        writeString(transactionId)
        writeString(type)
        writeString(cancelDate)
        writeString(transferStatus)
        writeString(transferMessage)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FromDigitalTransferTransaction> {
        /**
         * Each nullable number is read as a flag first, and the value is read only when the flag
         * is non-zero, mirroring writeToParcel.
         */
        override fun createFromParcel(source: Parcel): FromDigitalTransferTransaction =
            FromDigitalTransferTransaction(
                source.readInt().let { readInt ->
                    if (readInt == 0) null else source.readInt()
                },
                source.readInt().let { readInt ->
                    if (readInt == 0) null else source.readLong()
                },
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
            )

        override fun newArray(size: Int): Array<FromDigitalTransferTransaction?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromDigitalTransferTransaction> = Creator()
    }
}
